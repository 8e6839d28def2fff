/*
 * Shows a list of audio bundles, each row holding one title and a now-playing marker, over a list
 * the caller passes in. getView inflates or reuses a row, picks its striped background by position
 * and calls bindBundleViews with the matching item.
 */
package com.ixrino.basemediaapp.adapters.audios;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.data.AppCommonData;

import java.util.List;

public class AudioBundleListAdapter extends AppCommonBaseAdapter
{

public final List<AppCommonData>			items;

	public AudioBundleListAdapter(List<AppCommonData> items)
	{
			this.items = items;
	}
	
	/**
	 * True only for a non-null string of at least one character.
	 */
	public final boolean isNonEmpty(String string)
	{
		return string != null && string.length() > 0;
	}
	
	/**
	 * The title is skipped when it is null or empty or when the row has no title view. The marker
	 * shows if the item was the most recently played or is playing now. INVISIBLE keeps the
	 * marker's space in the layout when it is hidden.
	 */
	public final void bindBundleViews(TextView textViewTitle, ImageView nowPlaying, AppCommonData audio)
	{
		final String strtitle = audio.getTitle();
		if (isNonEmpty(strtitle) && textViewTitle != null)
		{
			textViewTitle.setText(strtitle);
		}

		if (audio.isMostRecentlyPlayed() || audio.isCurrentlyAudioPlaying(AppMediaApplication.getInstance()))
		{
			nowPlaying.setVisibility(View.VISIBLE);
		}
		else
		{
			nowPlaying.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Empties the caller's own list, since items holds that reference, and does not call
	 * notifyDataSetChanged.
	 */
	public void clear()
	{
		if (items != null)
		{
			items.clear();
		}
	}
	
	@Override
	public int getCount()
	{
		return items != null ? items.size() : 0;
	}
	
	@Override
	public AppCommonData getItem(int position)
	{
		return items != null ? items.get(position) : null;
	}
	
	@Override
	public View getView(int position, View rowView, ViewGroup parent)
	{
		
		if (rowView == null)
		{
			rowView = inflateView(parent, R.layout.ui_bundle_activity);
		}
		
		TextView textViewTitle;
		ImageView nowPlaying;
		
		// Rows alternate colour: positions 0, 2 and 4 get list_row_dark, and 1, 3 and 5 get
		// list_row_simple. The colour is set on every call because a reused row may carry the
		// other one.
		if (position % 2 == 0)
		{
			rowView.setBackgroundResource(R.color.list_row_dark);
		}
		else
		{
			rowView.setBackgroundResource(R.color.list_row_simple);
		}
		textViewTitle = (TextView) rowView.findViewById(R.id.ui_bundle_activity_bundle_title);
		nowPlaying = (ImageView) rowView.findViewById(R.id.ui_bundle_activity_bundle_recently_played);
		
		// Reads items without a null check; with a null list getCount returns 0, so the list view
		// asks for no rows.
		bindBundleViews(textViewTitle, nowPlaying, items.get(position));
		return rowView;
	}
}
