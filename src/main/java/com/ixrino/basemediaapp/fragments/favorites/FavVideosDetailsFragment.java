/*
 * Video details screen that records from the intent whether it was opened as an activity.
 */
package com.ixrino.basemediaapp.fragments.favorites;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.fragments.videos.VideosDetailsFragment;

@SuppressLint("ValidFragment")
public class FavVideosDetailsFragment extends VideosDetailsFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Set before the parent's onActivityCreated runs.
		setAsActivity(SMUtility.openedAsActivity(getActivity().getIntent()));

		super.onActivityCreated(savedInstanceState);
	}
}
