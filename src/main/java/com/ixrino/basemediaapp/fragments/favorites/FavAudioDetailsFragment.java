/*
 * Audio details screen that first records whether the hosting activity's intent opened it as an
 * activity.
 */
package com.ixrino.basemediaapp.fragments.favorites;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.fragments.audios.AudioDetailsFragment;

@SuppressLint({"ValidFragment", "HandlerLeak"})
public class FavAudioDetailsFragment extends AudioDetailsFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Set before the parent's onCreateView so the view it builds sees the value.
		setAsActivity(SMUtility.openedAsActivity(getActivity().getIntent()));

		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
