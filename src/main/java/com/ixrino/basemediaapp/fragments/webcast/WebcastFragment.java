/*
 * Detail screen for a single webcast, which arrives as a serialized WebcastData under the
 * "webcastData" argument. onCreateView registers for WEBCAST broadcasts, binds views and the
 * button click, reads the argument and calls updateState when data is present. updateState shows a
 * no-event message for inactive webcasts and a not-authorized message for unauthorized users.
 * Otherwise it shows the title plus a status chosen from elapsedTime: 1 means started, 0 means no
 * event, and any other value starts a countdown. A WEBCAST broadcast switches to the started
 * state, and the livestream button opens the webcast URL in CustomWebViewActivity when the network
 * is available.
 */
package com.ixrino.basemediaapp.fragments.webcast;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.CustomWebViewActivity;
import com.ixrino.basemediaapp.analytics.WebcastTracker;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.MyCountDownTimer;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilityEventRegistrationAndWebcast;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.webcast.WebcastData;

import org.jetbrains.annotations.NotNull;

public class WebcastFragment extends AppFragment implements View.OnClickListener, ChangeObserver
{

	public TextView eventTitleView;
	
	public TextView userMessageView;
	 
	public TextView eventStatusView;
	 
	public TextView countDownView; 

	public TextView passwordView; 
	
	public Button livestreamButton;
	
	public WebcastData webcastData;
	
	/**
	 * updateState unboxes this value with !userAuthorized, so it must be non-null whenever the
	 * webcast is active.
	 */
	public Boolean userAuthorized;
	
	/**
	 * This value comes from getTimeElapsed. 1 selects started and 0 selects no event. Any other
	 * value is negated and used as the countdown length, so -60000 becomes 60000 with a 1000 step.
	 */
	public Long elapsedTime;

	/**
	 * The timer is kept so it can be cancelled when the countdown restarts or the view is
	 * destroyed, which stops ticks from writing to a TextView that is gone.
	 */
	private MyCountDownTimer countDownTimer;

	@Override
	public void broadCastEvent(ObjectType type, ChangeEvents event,
			String data2) {
		// showStarted reads webcastData's password, so webcastData must already be loaded when a
		// WEBCAST broadcast arrives.
		if(type==ObjectType.WEBCAST){
			showStarted();
		}
	}

	@Override
	public void onDataReceived() {
		
	}
	
	@Override
	public void onDataSetChanged() {
		
	}
	
	public final void showStarted() {
		userMessageView.setText(getString(R.string.tv_webcast_authorized));
		eventStatusView.setText(getString(R.string.tv_webcast_event_started));
		passwordView.setText(getString(R.string.tv_webcast_event_password) + " " + webcastData.getWebcastPassword());
		passwordView.setTextSize(20f); // Larger text size for password
		livestreamButton.setVisibility(View.VISIBLE);
	}


	/**
	 * Fetch saved access token from shared preferences
	 * @return Access token
	 */
	public final String getAccessToken() {
		// The token is read from encrypted preferences under a fixed key, and buildWebcastUrl uses
		// it for secure webcasts.
		return UtilitySharedPreference.getInstance(getmContext()).getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME");
	}

	
	public final void loadArguments() {
		// The argument must hold a WebcastData under "webcastData". WebcastListFragment.getBundle
		// stores it under that key.
		webcastData = (WebcastData) getArguments().getSerializable("webcastData");
		userAuthorized = webcastData.getUserAuthorized();
	}

	
	public final void initViews(View view) {
		livestreamButton = (Button) view.findViewById(R.id.ui_webcast_livestream_button);
		eventTitleView = (TextView) view.findViewById(R.id.ui_webcast_event_title);
		userMessageView = (TextView) view.findViewById(R.id.ui_webcast_user_message);
		eventStatusView = (TextView) view.findViewById(R.id.ui_webcast_event_status);
		countDownView = (TextView) view.findViewById(R.id.ui_webcast_count_down);
		passwordView = (TextView) view.findViewById(R.id.ui_webcast_password);
	}


	/**
	 * Fetch logged in LTD user id from shared preferences
	 * @return Logged in LTD user id
	 */
	public final String getUserId() {
		return UtilitySharedPreference.getInstance(getmContext()).getLTDUserId();
	}


	/**
	 * Use to calculate time elapsed between webcast start date and webcast end date
	 * @return elapsed time between webcast start date and webcast end date
	 */
	 public final long calculateElapsedTime() {
		return UtilityEventRegistrationAndWebcast.getInstance(getmContext()).getTimeElapsed(webcastData.getStartDate(),
				webcastData.getEndDate());
	}


	/**
	 * Build webcast url as per secure webcast or other webcast urls
	 * @return webcast url
	 */
	public final String buildWebcastUrl() {
		// In secure mode the API URL carries the folder name, member id and access token as a path
		// and query parameters. Otherwise the webcast's own URL is used unchanged.
		if( AppConfig.SUPPORTS_SECURE_WEBCASTS)
			return SMUtility.createApiUrl(getmContext(), String.format("webcast/view/%s?member_id=%s&access_token=%s", webcastData.getFolderName(), getUserId(), getAccessToken()));
		else 
			return webcastData.getWebcastUrl();
	}


	/**
	 * Hide whole content of the screen
	 */
	public final void hideContent(){
		// eventStatusView is left visible on purpose, because showMessage then writes its text
		// there while everything else is hidden.
		setContentVisibility(View.INVISIBLE);
		livestreamButton.setVisibility(View.INVISIBLE);
	}


	public final void showMessage(String msg) {
		hideContent();
		eventStatusView.setText(msg);
	}


	public final void openWebcast() {
		if(SMNetworkUtility.isNetworkAvailable(getmContext())) {
			Intent intent = new Intent(getmContext(), CustomWebViewActivity.class);
			intent.putExtra("uri", buildWebcastUrl());
			intent.putExtra("title", webcastData.getDescription());
			// The extra is keyed by the localized tab_webcast string, so the receiving activity
			// must look it up with the same resource.
			intent.putExtra(getString(R.string.tab_webcast),true);
			startActivity(intent);
		} else {
			UtilityToastAndDialog.showDialogMessage(getmContext(), getmContext().getString(R.string.error_msg_network_not_reachable));
		}
	}
	

	@Override
	public void onClick(View v) {
		openWebcast();		
	}
	
	@Override
    public View onCreateView(@NotNull LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView	=	inflater.inflate(R.layout.ui_webcast, container, false);
		setmContext(getActivity());
		// This registration is paired with removeListeners in onDestroy.
		CommonListeners.getInstance().addListeners(this, ObjectType.WEBCAST);
		setActionBarOptions();
		// Views must be bound before setListeners attaches the click handler and before
		// updateIfDataPresent writes text into them.
		initViews(rootView);
		setListeners();
		loadArguments();
		updateIfDataPresent();

		if(AppConfig.IS_WEBCAST_ANALYTICS_ENABLED)
			WebcastTracker.INSTANCE.logWebcastDetailOpenedEventsIfRequired(webcastData.getDescription());

		return rootView;
    }

	@Override
	public void onDestroyView() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		CommonListeners.getInstance().removeListeners(this,
				ObjectType.WEBCAST);
		super.onDestroy();
	}

	/**
	 * Launch countdown timer
	 */
	public final void showCountdown() {
		// Cancelling any earlier timer keeps two timers from updating countDownView when
		// showCountdown runs again.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// elapsedTime is negative here. For example, -5000 gives a 5000 countdown that ticks every
		// 1000.
		countDownTimer = new MyCountDownTimer(countDownView, elapsedTime*-1, 1000);
		countDownTimer.start();
		userMessageView.setText(getString(R.string.tv_webcast_authorized));
		eventStatusView.setText(getString(R.string.tv_webcast_event_about_to_start));
		livestreamButton.setVisibility(View.INVISIBLE);
	}


	/**
	 * Set content visibility
	 * @param value- View visibility value
	 */
	public final void setContentVisibility(int value) {
		eventTitleView.setVisibility(value);
		userMessageView.setVisibility(value);
		countDownView.setVisibility(value);
	}


	public final void showContent() {
		setContentVisibility(View.VISIBLE);
		eventTitleView.setText(webcastData.getDescription());
	}

	/**
	 * Show precise status of webcast and content
	 */
	public final void showStatus() {	
		// The boxed elapsedTime is unboxed for these comparisons. It is always set by updateState
		// before showStatus runs.
		if( elapsedTime == 1L) {
			showStarted();
		} else if( elapsedTime == 0L){
			showMessage(getmContext().getResources().getString(R.string.tv_webcast_no_event));
		} else {
			showCountdown();
		}
	}
	
	
	public final void setActionBarOptions() {
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.show();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
		actionBar.setTitle(getString(R.string.tab_webcast));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	public final void setListeners(){
		livestreamButton.setOnClickListener(this);
	}

	public final void updateIfDataPresent() {
		if(webcastData!=null){
			updateState();
		}
	}
	
	public final void updateState() {	
		// elapsedTime is computed before any branch, so showStatus and showCountdown always have a
		// value to read.
		elapsedTime = calculateElapsedTime();
		if(!webcastData.getIsActive()) {
			showMessage(getmContext().getString(R.string.tv_webcast_no_event));
		} else if(!userAuthorized) {
			showMessage(getmContext().getString(R.string.tv_webcast_not_authorized));
		} else {
			showContent();
			showStatus();
		}
	}

	@Override
	public boolean onBackButtonPressed() {
		return false;
	}

}
