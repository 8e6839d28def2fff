/*
 * Webcast variant of the list screen. It loads webcasts from the configured bucket in the
 * background and titles the action bar for webcasts. Tapping an entry opens WebcastFragment with
 * that entry serialized under "webcastData", the key WebcastFragment.loadArguments reads.
 */
package com.ixrino.basemediaapp.fragments.webcast;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilityEventRegistrationAndWebcast;
import com.ixrino.basemediaapp.model.webcast.WebcastEventBase;

import java.util.List;

public class WebcastListFragment extends WebcastEventsBaseFragment {


	@Override
	public List<WebcastEventBase> fetchWebcastEventData(Context context) {
		// This runs on the background worker. It stores the list through setEvents so updateList
		// can show it, and passes the base handler, whose message 0 sets the empty-list text.
		setEvents(UtilityEventRegistrationAndWebcast.getInstance(getmContext()).getListOfWebcastsFromS3(context,getHandler(), getBucketPath()));
		return getEvents();
	}

	@Override
	@NonNull
	public Bundle getBundle(WebcastEventBase webcastData) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("webcastData",webcastData);
		return bundle;
	}

	/**
	 * Use to set action bar options and settings
	 */
	@Override
	public void setActionBarOptions() {
		super.setActionBarOptions();
		// super sets the event-registrations title and the other options first. This then replaces
		// only the title.
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.setTitle(getString(R.string.tab_webcast));
	}

	@Override
	public void startDetailActivity(Bundle bundle) {
		startActivity(SMUtility.createIntentForDisplayActivity(WebcastFragment.class.getName(),getmContext(),bundle,0));
	}

}
