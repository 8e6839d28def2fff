/*
 * Static helpers that drive AppPlayerService by starting it with an Intent whose "action" extra is
 * a PlayerActions ordinal plus extras for that action, and that register headset and phone-state
 * listeners. Track navigation moves the shared AppPlaylistForPlayer singleton, then
 * actionPlayNewTrack checks streaming permission and network before actionPlayNewTrackTemp sends
 * PLAY_NEW_TRACK with the current item's paths, title and resume position. Several actions first
 * call updateContentInfo(false) on the running service instance. The currently playing title is
 * kept in an encrypted preference that is cleared on stop.
 */
package com.ixrino.basemediaapp.player;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.listeners.CommonListeners;

public abstract class BridgeToAppPlayerService
{
	/**
	 * Filter priority for the headset and media button receiver, which matters for ordered
	 * broadcasts such as media button events.
	 */
	public static final int PRIORITY = 999;
	public static final String ANDROID_INTENT_ACTION_MEDIA_BUTTON = "android.intent.action.MEDIA_BUTTON";

	public static void actionLoop(final boolean isLooping, final Context context)
	{
		final Intent intent = new Intent(context, AppPlayerService.class);
		intent.putExtra("action", AppPlayerUtility.PlayerActions.SET_LOOPING.ordinal());
		intent.putExtra("isLooping", isLooping);
		context.startService(intent);
	}

	/**
	 * When isLooping is true, looping is forced on for the duration of the call so hasNext can
	 * wrap from the last item to the first; passing false never turns looping off. Returns whether
	 * a new track was requested.
	 */
	public static boolean actionNextTrack(final Context context, final boolean isLooping)
	{
		boolean performedAction = false;

		if (AppPlayerService.getInstance() != null)
		{
			AppPlayerService.getInstance().updateContentInfo(false);
		}

		final AppPlaylistForPlayer playlist = AppPlaylistForPlayer.getInstance();

		if (playlist != null)
		{
			// Kept so the temporary looping override is undone after navigation.
			final boolean isLooping2 = playlist.getIsLooping();

			if (isLooping)
				playlist.setIsLooping(isLooping);

			if (playlist.hasNext())
			{
				// The result is not checked because hasNext has just been consulted under the same
				// streaming and network conditions.
				playlist.goToNext();
				BridgeToAppPlayerService.actionPlayNewTrack(context);
				performedAction = true;
			}

			playlist.setIsLooping(isLooping2);
		}

		return performedAction;
	}

	public static void actionPause(final Context context)
	{
		if (AppPlayerService.getInstance() != null)
		{
			AppPlayerService.getInstance().updateContentInfo(false);
		}

		final Intent intent = new Intent(context, AppPlayerService.class);
		intent.putExtra("action", AppPlayerUtility.PlayerActions.PAUSE.ordinal());
		context.startService(intent);
	}

	public static void actionPlay(final Context context)
	{
		// Nothing is sent unless a playlist exists and has a current item.
		if (AppPlaylistForPlayer.getInstance() != null && AppPlaylistForPlayer.getInstance().getCurrentItem() != null)
		{
			UtilitySharedPreference.getInstance(context).saveEncryptedPreference("PREFERENCE_CURRENTLY_PLAYING_AUDIO", AppPlaylistForPlayer.getInstance().getCurrentItem().getTitle());
			CommonListeners.getInstance().notifyListDataChanged(ObjectType.CURRENTLY_PLAYING);

			final Intent intent = new Intent(context, AppPlayerService.class);
			intent.putExtra("action", AppPlayerUtility.PlayerActions.PLAY.ordinal());
			context.startService(intent);
		}
	}

	public static void actionPlayNewTrack(final Context context)
	{
		// Sends the audio player activity RETRIEVE_ERROR_MESSAGE with a text when a streaming
		// playlist has no saved item and streaming is disallowed or the network is down; otherwise
		// it starts playback and sends CONFIGURING_NEXT_ITEM.
		boolean videoStreamingAllowed = OutsideCommunicator.getIsStreamingForPlaylistAllowed(context);
		boolean networkAvailable = SMNetworkUtility.isNetworkAvailable(context);
		boolean error = false;
		Message message;
		final AppPlaylistForPlayer playlist = AppPlaylistForPlayer.getInstance();

		message = new Message();

		if (playlist != null && playlist.getIsStreaming())
		{
			boolean hasOnePackage = playlist.getHasAtleastOneSavedItem();

			// no saved item to fall back on while streaming is not allowed or the network is not available
			if (!hasOnePackage && (!videoStreamingAllowed || !networkAvailable))
				error = true;
		}

		if (error)
		{
			DebugHelper.printData("network", "Network is not available");

			message.what = AppPlayerUtility.UIActions.RETRIEVE_ERROR_MESSAGE.ordinal();
			Bundle bundle = new Bundle();

			// playlist is non-null here because error is only set inside the null check. Example:
			// streaming disallowed, not a playlist, network up falls to the last branch, which
			// still plays the track.
			if (!videoStreamingAllowed && playlist.getIsPlaylist())
				bundle.putString("message", context.getString(R.string.error_msg_streaming_not_allowed_for_playlist));
			else if (!networkAvailable)
				bundle.putString("message", context.getString(R.string.error_msg_unable_to_perform_streaming_network_not_available));
			else
			{
				message.what = AppPlayerUtility.UIActions.CONFIGURING_NEXT_ITEM.ordinal();
				actionPlayNewTrackTemp(context);
			}

			message.setData(bundle);
		}
		else
		{
			message.what = AppPlayerUtility.UIActions.CONFIGURING_NEXT_ITEM.ordinal();
			actionPlayNewTrackTemp(context);
		}

		// The message is delivered only while the audio player activity instance exists; otherwise
		// any error text is dropped.
		if (AppAudioPlayerActivity.getInstance() != null)
			AppAudioPlayerActivity.getInstance().getProgressListener().sendMessage(message);
	}

	public static void actionPlayNewTrackTemp(final Context context)
	{
		if (AppPlaylistForPlayer.getInstance() != null)
		{
			// Precondition: the playlist must have a current item, since its fields are read
			// without a null check.
			final AppPlaylistItem item = AppPlaylistForPlayer.getInstance().getCurrentItem();

			final Intent intent = new Intent(context, AppPlayerService.class);
			intent.putExtra("action", AppPlayerUtility.PlayerActions.PLAY_NEW_TRACK.ordinal());
			// Concatenating with "" turns a null path or title into the text "null" rather than a
			// null extra.
			intent.putExtra("localPath", "" + item.getFilePath());
			intent.putExtra("title", "" + item.getTitle());
			intent.putExtra("productName", "" + item.getTitle());
			intent.putExtra("isStream", AppPlaylistForPlayer.getInstance().getIsStreaming());
			intent.putExtra("isPlaylist", AppPlaylistForPlayer.getInstance().getIsPlaylist());

			// Only unfinished items carry a duration extra for resuming; completed items send
			// none.
			if (!item.isCompleted())
				intent.putExtra("duration", item.getDurationPlayed());

			intent.putExtra("savedPath", item.getSavedPath());
			context.startService(intent);

			saveCurrentlyPlayingTitle(context, item.getTitle(), item.getSku());
		}
	}

	/**
	 * Mirror of actionNextTrack using hasPrevious and goToPrevious, returning false at once when
	 * no playlist exists.
	 */
	public static boolean actionPreviousTrack(final Context context, final boolean isLooping)
	{
		boolean performedAction = false;

		if (AppPlayerService.getInstance() != null)
			AppPlayerService.getInstance().updateContentInfo(false);

		final AppPlaylistForPlayer playlist = AppPlaylistForPlayer.getInstance();

		if (playlist == null)
			return performedAction;

		final boolean isLooping2 = playlist.getIsLooping();

		if (isLooping)
			playlist.setIsLooping(isLooping);

		if (playlist.hasPrevious())
		{
			playlist.goToPrevious();
			BridgeToAppPlayerService.actionPlayNewTrack(context);
			performedAction = true;
		}

		playlist.setIsLooping(isLooping2);
		return performedAction;
	}

	/**
	 * Seek to the specified position.
	 * 
	 * @param position
	 *            The new position.
	 * @param context
	 *            The Context to use.
	 */
	public static void actionSeekTo(final int position, final Context context)
	{
		final Intent intent = new Intent(context, AppPlayerService.class);
		intent.putExtra("action", AppPlayerUtility.PlayerActions.SEEK_TO.ordinal());
		intent.putExtra("progress", position);
		context.startService(intent);
	}

	public static void actionStartService(final Context context)
	{
		final Intent intent = new Intent(context, AppPlayerService.class);
		intent.putExtra("action", AppPlayerUtility.PlayerActions.DO_NOTHING.ordinal());
		context.startService(intent);
	}

	public static void actionStopService(final Context context)
	{
		// Clears the currently playing title first, and after the STOP_SERVICE intent also stops
		// the separate progress service.
		UtilitySharedPreference.getInstance(context).saveEncryptedPreference("PREFERENCE_CURRENTLY_PLAYING_AUDIO", "");

		final Intent intent = new Intent(context, AppPlayerService.class);
		intent.putExtra("action", AppPlayerUtility.PlayerActions.STOP_SERVICE.ordinal());
		context.startService(intent);
		AppUtil.stopPlayerProgressService();
	}

	public static void actionStopServiceTasks(final Context context)
	{
		if (AppPlayerService.getInstance() != null)
		{
			AppPlayerService.getInstance().updateContentInfo(false);
		}

		final Intent intent = new Intent(context, AppPlayerService.class);
		intent.putExtra("action", AppPlayerUtility.PlayerActions.STOP_OLD_TASK.ordinal());
		context.startService(intent);
	}

	/**
	 * Marks the receiver registered before registering it and returns it, so the caller holds the
	 * instance needed to unregister later.
	 */
	public static MediaBroadcastReceiver addHeadSetPlugListener(final HeadSetChangeListener listener, Context context)
	{
		final IntentFilter headsetIntentFilter = new IntentFilter();
		headsetIntentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
		headsetIntentFilter.addAction(ANDROID_INTENT_ACTION_MEDIA_BUTTON);
		headsetIntentFilter.setPriority(PRIORITY);

		MediaBroadcastReceiver mediaBroadcastReceiver = new MediaBroadcastReceiver(listener);
		mediaBroadcastReceiver.setIsRegistered(true);
		context.registerReceiver(mediaBroadcastReceiver, headsetIntentFilter);
		return mediaBroadcastReceiver;
	}

	public static TelephonyManager addTelephoneListener(Context context, PhoneStateListener phoneStateListener)
	{
		// Only call-state changes are listened for; the returned manager is what the caller needs
		// to stop listening with LISTEN_NONE.
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		return telephonyManager;
	}

	public static void saveCurrentlyPlayingTitle(final Context context, final String title, final String packageId)
	{
		// Stores the title, updates content info for the package as "audio" and notifies
		// CURRENTLY_PLAYING listeners so lists can refresh.
		UtilitySharedPreference.getInstance(context).saveEncryptedPreference("PREFERENCE_CURRENTLY_PLAYING_AUDIO", title);
		AppUtil.updateContentInfo(context, packageId, "audio");
		CommonListeners.getInstance().notifyListDataChanged(ObjectType.CURRENTLY_PLAYING);
	}
}
