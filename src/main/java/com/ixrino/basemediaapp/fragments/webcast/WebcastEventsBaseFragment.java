/*
 * Base screen that lists webcast or event entries and opens a detail screen for the one tapped.
 * onCreateView inflates the list layout, wires item clicks, seeds an empty list and reads the
 * bucket path from the build configuration. onViewCreated sets the action bar and calls
 * fetchEvents. When the network is available, fetchEvents runs fetchWebcastEventData on a
 * background worker and then rebuilds the list in updateList. Subclasses override
 * fetchWebcastEventData, getBundle and startDetailActivity to supply the data and the detail
 * target. The handler's message 0 sets the text shown when there are no events.
 */
package com.ixrino.basemediaapp.fragments.webcast;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.MyEventRegistrationAdapter;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.model.webcast.WebcastEventBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WebcastEventsBaseFragment extends AppFragment {

	public String bucketPath;
	public List<WebcastEventBase> events;
	public ListView eventList;
	public TextView noDataView;
	/**
	 * Until a message 0 arrives, the empty-state view shows this single space.
	 */
	public String  emptyMessage = " ";

	// Message 0 carries the text shown when there are no events
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// The Handler binds to the looper of the thread that creates the fragment, and
			// messages are handled there. For what 0, message.obj must be non-null. emptyMessage
			// is read only when updateList runs, so a message that arrives after the list is shown
			// does not change the visible text.
			if (message.what == 0) {
				emptyMessage = message.obj.toString();
			}
		}
	};
	
	public void fetchEvents() {
		// Events are reset to an empty immutable list first. Without network, loadEvents starts
		// nothing, updateList is never called, and the list stays empty.
		setEvents(Collections.<WebcastEventBase>emptyList());
		loadEvents(getmContext());
	}

	public List<WebcastEventBase> fetchWebcastEventData(Context context) {
		return Collections.emptyList();
	}

	@Override
	public Handler getHandler() {
		return handler;
	}
	
	/**
	 * The return value is always an empty list. Loaded events reach the screen through the events
	 * field, which subclass overrides of fetchWebcastEventData fill, and then through updateList
	 * in the worker callback.
	 */
	public final List<WebcastEventBase> loadEvents(Context context){
		if(SMNetworkUtility.isNetworkAvailable(context)) {
			new BGWorkerExecutor(new BGWorkerDefiner() {
				
				@Override
				public Object performInBackground() throws RuntimeException {
					// This runs off the main thread, so overrides must not touch views here.
					return fetchWebcastEventData(context);
				}

				@Override
				public void finalResult() {
					AppUtil.logoutUserIfSessionExpired(context);
				}

				@Override
				public void callback(Object object) {
					updateList();
				}
			}, context,context.getString(R.string.at_msg_processing), true).executeOnExecutor();
		}
		return Collections.emptyList();
	}
	
	public final void initViews(View view){
		eventList = (ListView)view.findViewById(R.id.more_item_list);
		noDataView = (TextView)view.findViewById(R.id.ui_no_data);
	}
	

	public String getBucketPath() {
		return bucketPath;
	}
	

	public List<WebcastEventBase> getEvents() {
		return events;
	}

	public final void openDetail(WebcastEventBase webcastData) {
		startDetailActivity(getBundle(webcastData));
		
	}
	
	public void setBucketPath(String bucketPath) {
		this.bucketPath = bucketPath;
	}

	public void setEvents(List<WebcastEventBase> webcastData) {
		this.events = webcastData;
	}
	
	public final void setItemClickListener() {
		eventList.setOnItemClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// The context is stored for later use by fetchEvents and the detail launch. An
			// InflateException during creation ends the application.
			setmContext(getActivity());
		} catch (InflateException e) {
			DebugHelper.printException(e);
			TabController.exitApplicationDueToErrorOccur();
		} 
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView	=	inflater.inflate(R.layout.ui_more_ui_sync, container, false);
		initViews(rootView);
		setItemClickListener();
		// initData runs before onViewCreated triggers the fetch, so the fetch uses the configured
		// bucket path.
		initData();
		return rootView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes straight into events. This matches what the user tapped because
		// updateList builds the adapter from the same list.
		openDetail(getEvents().get(position));
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setActionBarOptions();
		fetchEvents();
	}


	public final void initData(){
		setEvents(new ArrayList<WebcastEventBase>());
		setBucketPath(BuildConfigurations.getInstance().getEventBucketPath());
	}

	public final void updateList(){
		// With null or 0 events, the list is hidden and emptyMessage is shown instead. For
		// example, 3 events are shown through a new MyEventRegistrationAdapter. This branch does
		// not set the list back to visible.
		if(getEvents()!=null && getEvents().size()>0){
			MyEventRegistrationAdapter adapter	= new MyEventRegistrationAdapter(getEvents());
			eventList.setAdapter(adapter);
		} else {
			eventList.setVisibility(View.INVISIBLE);
			noDataView.setText(emptyMessage);
			noDataView.setVisibility(View.VISIBLE);
		}
	}	
	
	/**
	 * Use to set action bar options and settings
	 */
	public void setActionBarOptions() {
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.show();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
		actionBar.setTitle(getString(R.string.tab_event_registrations));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void startDetailActivity(Bundle bundle) {
		// The base version opens MyEventDetailFragment inside the display activity.
		// WebcastListFragment overrides it to open WebcastFragment.
		startActivity(SMUtility.createIntentForDisplayActivity(MyEventDetailFragment.class.getName(), getmContext(),bundle,0));
	}

	@NonNull
	public Bundle getBundle(WebcastEventBase webcastData) {
		return null;
	}

	@Override
	public boolean onBackButtonPressed() {
		return false;
	}
}
