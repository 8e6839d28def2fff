package com.ixrino.basemediaapp.player;

import android.content.Context;

import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;

import java.util.Iterator;

import unnamed.AppPlaylist;

/**
 * Playlist that handles the navigation conditions specific to the player and the {@link AppPlayerService}.
 * Maintains a singleton instance to share across multiple classes like activities, services, etc.
 * 
 */
public class AppPlaylistForPlayer extends AppPlaylist
{
	private static final long serialVersionUID = -6186688897339627880L;

	/**
	 * Shared instance read by activities and services; only getInstance(Context, String) replaces
	 * it, and it stays null until that is first called.
	 */
	public static AppPlaylistForPlayer instance;
	public final Context context;

	public AppPlaylistForPlayer(final Context context, final String playlistId)
	{
		this.context = context;
		setPlaylistId(playlistId);
	}

	/**
	 * Returns the singleton instance.
	 * 
	 * @return The singleton instance.
	 */
	public static AppPlaylistForPlayer getInstance()
	{
		return instance;
	}

	/**
	 * Returns a new instance after destroying any previous instance.
	 * 
	 * @param context
	 *            The Context.
	 * @param playlistId
	 *            The id of the playlist.
	 * @return The new instance.
	 */
	public static AppPlaylistForPlayer getInstance(final Context context, final String playlistId)
	{
		// The old playlist is cleared before it is dropped, so any class still holding the old
		// reference sees an empty list, not stale items.
		if (instance != null)
		{
			instance.clear();
			instance = null;
		}

		instance = new AppPlaylistForPlayer(context, playlistId);
		return instance;
	}

	/**
	 * Checks if the next item can be accessed.
	 * 
	 * @return {@code true} if the next item can be accessed. Otherwise {@code false} is returned.
	 */
	public final boolean canAdvanceNext()
	{
		// Uses the base hasNext, not the override, so no network or permission check applies here.
		// An empty playlist never advances, even when looping.
		return super.hasNext() || (!isEmpty() && getIsLooping());
	}

	/**
	 * Checks if the previous item can be accessed.
	 * 
	 * @return {@code true} if the previous item can be accessed. Otherwise {@code false} is returned.
	 */
	public final boolean canAdvancePrevious()
	{
		return super.hasPrevious() || (!isEmpty() && getIsLooping());
	}

	/**
	 * Advances to the next item if the conditions allows it.
	 * 
	 * @return {@code true} If the conditions are satisfied and the next item is accessed. Otherwise {@code false} is returned.
	 */
	public final boolean advanceToNext()
	{
		// On the last item with looping on, this wraps to the first item. With looping off it
		// returns false and the position is unchanged.
		if (super.hasNext())
		{
			setPosition(getPosition() + 1);
			return true;
		}
		else if (!isEmpty() && getIsLooping())
			return super.goToFirst();

		return false;
	}

	/**
	 * Advances to the previous item if the conditions allows it.
	 * 
	 * @return {@code true} If the conditions are satisfied and the previous item is accessed. Otherwise {@code false} is returned.
	 */
	public final boolean advanceToPrevious()
	{
		if (super.hasPrevious())
		{
			setPosition(getPosition() - 1);
			return true;
		}
		else if (!isEmpty() && getIsLooping())
			return super.goToLast();

		return false;
	}

	/**
	 * Advances to the previous saved item if the conditions allow.
	 * 
	 * @return {@code true} If the conditions are satisfied and the previous saved item is accessed. Otherwise {@code false} is returned.
	 */
	public final boolean advanceToPreviousSaved()
	{
		if (super.hasPreviousSavedItem())
		{
			super.goToPreviousSavedItem();
			return true;
		}

		// Wrap-around for offline navigation: jump to the last item. If that item is saved (not a
		// stream), stop there. Otherwise step back to the nearest saved item before it.
		if (!isEmpty() && getIsLooping())
		{
			super.goToLast();

			// isEmpty was checked above, so goToLast leaves a current item to read.
			if (!getCurrentItem().isStream())
				return true;

			return super.goToPreviousSavedItem();
		}
		else
			return false;
	}

	/**
	 * Advances to the next saved item if the conditions allow.
	 * 
	 * @return {@code true} If the conditions are satisfied and the next saved item is accessed. Otherwise {@code false} is returned.
	 */
	public final boolean advanceToNextSaved()
	{
		if (super.hasNextSavedItem())
		{
			super.goToNextSavedItem();
			return true;
		}

		// Mirror of advanceToPreviousSaved: wrap to the first item, then move forward past it if
		// it is a stream.
		if (!isEmpty() && getIsLooping())
		{
			super.goToFirst();

			if (!getCurrentItem().isStream())
				return true;

			return super.goToNextSavedItem();
		}
		else
			return false;
	}

	/**
	 * Returns the position of the {@code audio} with the specified {@code title}.
	 * 
	 * @param title
	 *            The title of the {@code audio} whose position is requested.
	 * @return The zero-based position of the {@code audio} with the specified {@code title}, or -1 if there is none.
	 */
	public int getPositionOfAudioWithTitle(final String title)
	{
		// Case-insensitive and the first match wins. Every item needs a non-null title. A null
		// argument matches nothing and gives -1.
		int index = 0;
		final Iterator<AppPlaylistItem> iterator = iterator();

		while (iterator.hasNext())
		{
			if (iterator.next().getTitle().equalsIgnoreCase(title))
				return index;

			++index;
		}

		return -1;
	}

	@Override
	public boolean goToNext()
	{
		// Without streaming permission or network, only saved items can be navigated.
		if (OutsideCommunicator.getIsStreamingForPlaylistAllowed(context) && SMNetworkUtility.isNetworkAvailable(context))
			return advanceToNext();
		else if (getHasAtleastOneSavedItem())
			return advanceToNextSaved();

		return false;
	}

	@Override
	public boolean goToPrevious()
	{
		// Without streaming permission or network, only saved items can be navigated.
		if (OutsideCommunicator.getIsStreamingForPlaylistAllowed(context) && SMNetworkUtility.isNetworkAvailable(context))
			return advanceToPrevious();
		else if (getHasAtleastOneSavedItem())
			return advanceToPreviousSaved();

		return false;
	}

	/**
	 * Checks if a {@code audio} with the specified {@code title} exists.
	 * 
	 * @param title
	 *            The title of the {@code audio} to be searched.
	 * @return {@code true} If the {@code audio} is found. Otherwise {@code false} is returned.
	 */
	public boolean hasAudioOfTitle(final String title)
	{
		for (final AppPlaylistItem item : this)
			if (item.getTitle().equalsIgnoreCase(title))
				return true;

		return false;
	}

	@Override
	public boolean hasNext()
	{
		// Without streaming permission or network, only saved items can be navigated.
		if (!OutsideCommunicator.getIsStreamingForPlaylistAllowed(context) || !SMNetworkUtility.isNetworkAvailable(context))
		{
			if (getHasAtleastOneSavedItem())
			{
				// This query has a side effect: each call while offline with a saved item resets
				// derived attributes before the saved-item check.
				resetDerivedAttributes();
				return super.hasNextSavedItem() || (!isEmpty() && getIsLooping());
			}
			else
				return false;
		}

		return canAdvanceNext();
	}

	@Override
	public boolean hasPrevious()
	{
		// Without streaming permission or network, only saved items can be navigated.
		if (!OutsideCommunicator.getIsStreamingForPlaylistAllowed(context) || !SMNetworkUtility.isNetworkAvailable(context))
		{
			if (getHasAtleastOneSavedItem())
			{
				// Same side effect as hasNext: the check resets derived attributes first.
				resetDerivedAttributes();

				if (super.hasPreviousSavedItem())
					return true;

				return !isEmpty() && getIsLooping();
			}
			else
				return false;
		}

		return canAdvancePrevious();
	}

	/**
	 * Removes the first occurrence of the specified {@code audio}, if it is present.
	 * <p>
	 * More formally, removes an element if and only if this list contains the specified element.
	 * </p>
	 * 
	 * @param title
	 *            The title of the {@code audio} to be removed.
	 * @return {@code true} if the {@code audio} was removed. Otherwise {@code false} is returned.
	 */
	public boolean removeAudio(final String title)
	{
		// Only the first case-insensitive title match is removed. Returning right after remove
		// keeps the iterator from being used once the list has changed.
		Iterator<AppPlaylistItem> iterator;

		iterator = iterator();
		while (iterator.hasNext())
		{
			final AppPlaylistItem item = iterator.next();

			if (item.getTitle().equalsIgnoreCase(title))
				return remove(item);
		}

		return false;
	}
}
