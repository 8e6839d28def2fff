/*
 * Lists favorite audio items through the parent audio sub-channel screen and opens a favorite's
 * details as FavAudioDetailsFragment, either in place or as a new activity. onCreateView adds the
 * favorite action bar and turns off swipe refresh. onActivityCreated registers for favorite change
 * events, sets the indicator and the favorite flag, and fills the list with the shared audio
 * favorites, sorted by the parent's sortResultantData.
 */
package com.ixrino.basemediaapp.fragments.favorites;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.BaseSearchFragment;
import com.ixrino.basemediaapp.fragments.audios.AudiosSubChannelFragment;
import com.ixrino.basemediaapp.listeners.CommonListeners;

@SuppressLint("ValidFragment")
public class AudiosFavFragment extends AudiosSubChannelFragment {
	public boolean asActivity;

	/**
	 * The tapped row is mapped to its index in the shared full audio list by looking up the
	 * adapter item with indexOf, which gives -1 if the item is absent. Type 2 and isFavorite true
	 * are sent with it.
	 */
	public final void openAudioDetailAt(int position) {
		Bundle bundle = new Bundle();
		bundle.putInt("position", getmSharedAudioData().getAllDataList().indexOf(
				getmAudiosAdapter().getItem(position)));
		bundle.putInt("type", 2);
		bundle.putBoolean("isFavorite", true);

		if (this.asActivity) {
			Intent intent2Details = SMUtility.createIntentForDisplayActivity(
					FavAudioDetailsFragment.class.getName(),
					getmContext(), bundle, 0);
			startActivity(intent2Details);
		} else {
			openAudioDetailFragment(bundle);
		}
	}

	public final void openAudioDetailFragment(Bundle bundle) {
		Fragment detailsFragement = new FavAudioDetailsFragment();
		detailsFragement.setArguments(bundle);
		replaceFragment(detailsFragement, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			setmContext(getActivity());
			CommonListeners.getInstance().addListeners(this,
					ObjectType.FAVORITES);
			// Both are set before showData so they are in place when the list is filled.
			setmIndicator(6);
			setIsFavorite(true);
			showData();
		} catch (InflateException e) {
			// The app is ended first and the exception is printed after.
			TabController.exitApplicationDueToErrorOccur();
			DebugHelper.printException(e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Registration for FAVORITES also happens here, before onActivityCreated; onDestroy
		// removes it.
		CommonListeners.getInstance().addListeners(this, ObjectType.FAVORITES);
		this.asActivity = SMUtility.openedAsActivity(getActivity().getIntent());
		setFavoriteActionBar();
		// swipeRefreshLayout is created by the parent's onCreateView, so this must follow the
		// super call; favorites cannot be pulled to refresh.
		swipeRefreshLayout.setEnabled(false);
		return view;
	}

	@Override
	public void onDestroy() {
		CommonListeners.getInstance().removeListeners(this,
				ObjectType.FAVORITES);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> AdapterView, View view, int pos, long id) {
		openAudioDetailAt(pos);
	}

	@Override
	public void openSearchActivity() {
		// The keyboard flag is set on a fresh BaseSearchFragment. The search then runs in a
		// display activity with indicator 7, audio as the object type and no preset data.
		new BaseSearchFragment().setShowKeyboard(true);
		Bundle searchBundle = new Bundle();
		searchBundle.putInt("indicator", 7);
		searchBundle.putSerializable("intent_object_type",
				ObjectType.AUDIO);
		searchBundle.putSerializable("DATA_TO_SEARCH",
				null);
		Intent intent2Details = SMUtility.createIntentForDisplayActivity(
				BaseSearchFragment.class.getName(),
				getmContext(), searchBundle);
		startActivity(intent2Details);
	}

	public final void setFavoriteActionBar() {
		AppCompatActivity activity = ((AppCompatActivity) getActivity());
		ActionBar actionBar = activity.getSupportActionBar();
		actionBar.setTitle(getString(this.asActivity ? R.string.header_more_favorite_audios
				: R.string.header_main_favorite_audios));
		actionBar.setIcon(R.drawable.fav_yes);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
	}

	@Override
	public void showData() {
		// Replaces the parent's data with the shared favorites list and sorts it.
		setmAudios(getmSharedAudioData().getFavoriteDataList());
		sortResultantData(getmAudios());
	}
}
