/*
 * Acts as a short-lived routing screen for launches that carry notification or messaging extras.
 * In onResume it reads the intent and forwards to the main view, a media details screen, a gift or
 * course screen, or login, then finishes itself. Routing checks, in order, a gift payload, a
 * broadcast sku, a recommendation flag, and otherwise a messaging link. For audio and video
 * broadcasts it looks the sku up in local data, asks the shared data holder to fetch when the sku
 * is absent, and looks again from onDataReceived before falling back to a "sku not found" main
 * screen. The fields skuId, objectTypeName and sharedData carry that state between the first
 * lookup and the callback.
 */
package com.ixrino.basemediaapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.courses.CourseDetails;
import com.ixrino.basemediaapp.activities.gifts.GiftReceived;
import com.ixrino.basemediaapp.analytics.BroadcastNotFoundAnalyticsTracker;
import com.ixrino.basemediaapp.analytics.BroadcastOpenedAnalyticsTracker;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.asynctasks.AsyncUpdateReceivedGifts;
import com.ixrino.basemediaapp.common.asynctasks.AsyncVerifyAndOpenContent;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.ExtensionsKt;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.config.GiftConstants;
import com.ixrino.basemediaapp.fragments.audios.AudioDetailsFragment;
import com.ixrino.basemediaapp.fragments.videos.VideosDetailsFragment;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.shareddata.AppSharedData;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData;
import com.ixrino.basemediaapp.model.videos.VideoData;
import com.ixrino.basemediaapp.viewmodels.LoaderViewModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoaderActivity extends FragmentActivity implements ChangeObserver {
	/**
	 * Set in onCreate to the newest instance and returned by getInstance.
	 */
	private static LoaderActivity instance;
	private String skuId, objectTypeName;
	private Bundle extras;
	private AppSharedData sharedData;


	public static LoaderActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_loader_for_activity);
		instance = this;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Routing runs on every resume, not only on create, so each resume reads the current
		// intent's extras again.
		if (getIntent() != null)
			handleIncomingIntent();
	}

	@Override
	public void onDataReceived() {
		// This is the second lookup after a fetch. requiredToFetch is false, so a sku that is
		// still missing ends in handleSkuNotFound rather than in another fetch.
		loadAndOpen(sharedData, false);
	}

	@Override
	public void broadCastEvent(ObjectType objectType, ChangeEvents changeEvents, String sku) {

	}

	private void handleIncomingIntent() {
		extras = getIntent().getExtras();
		// With no extras nothing is routed, and the loader screen stays up.
		if (hasExtras()) {
			if (hasGiftReceive())
				handleGift();
			else if (hasSkuId())
				handleBroadcast();
			else if (isRecommendation())
				openMp3Main();
			else // nothing recommendation
				handleMessagingIntent(getIntent());
		}
	}

	private void openMp3Main() {
		Intent intent = new Intent(this, ActivityMainView.class);
		intent.putExtra("contentType", "MP3");
		startActivity(intent);
		finish();
	}

	private boolean isRecommendation() {
		return extras.containsKey("IS_RECOMMENDATION");
	}

	private void goToLogin(Bundle extras) {
		Intent intent = new Intent(LoaderActivity.this, LoginActivity.class);
		intent.putExtras(extras);
		launchAndFinish(intent);
	}

	/**
	 * Trace: openAudio calls this with true. If the sku is absent, fetchData starts and the
	 * activity waits. The later onDataReceived calls it again with false.
	 */
	private void loadAndOpen(AppSharedData sharedData, boolean requiredToFetch) {
		AppCommonData result = findMatchingData(sharedData);

		if (result != null)
			openDetails(sharedData, result);
		else if (requiredToFetch)
			sharedData.fetchData(this, false);
		else
			handleSkuNotFound();
	}

	private void handleSkuNotFound() {
		BroadcastNotFoundAnalyticsTracker.Companion.getInstance(this).trackEvent(skuId, objectTypeName);
		Intent intent = new Intent(getApplicationContext(), ActivityMainView.class);
		intent.putExtra("broadcastResult", "sku not found");
		intent.putExtra("sku", skuId);
		launchAndFinish(intent);
	}

	private void openDetails(AppSharedData sharedData, AppCommonData data) {
		// The index is taken from the shared list that findMatchingData just replaced with the
		// database results through setAllDataList.
		int position = sharedData.getIndexOf(data);
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		// VideoData opens the video details fragment. Every other item type opens the audio
		// details fragment.
		Class detailsClass = (data instanceof VideoData) ? VideosDetailsFragment.class : AudioDetailsFragment.class;
		String fragmentName = detailsClass.getName();
		Intent intent = SMUtility.createIntentForDisplayActivity(fragmentName, this, bundle);
		BroadcastOpenedAnalyticsTracker.Companion.getInstance(this).trackEvent(data);
		launchAndFinish(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both types are removed whichever one openAudio or openVideo registered.
		CommonListeners.getInstance().removeListeners(this, ObjectType.AUDIO);
		CommonListeners.getInstance().removeListeners(this, ObjectType.VIDEO);
	}

	@Override
	public void onDataSetChanged() {

	}

	private void handleBroadcast() {
		showLoadingText(R.string.loading_broadcast);
		skuId = getExtraString("sku_id");
		String type = getExtraString("ntype");
		String title = getExtraString("title");
		openByNotificationType(type, title);
	}

	private void showLoadingText(int loadingtext) {
		TextView textView = findViewById(R.id.ui_loader_loaderText);
		textView.setText(getResources().getString(loadingtext));
	}

	private boolean hasExtras() {
		return extras != null;
	}

	private String getExtraString(String key) {
		return extras.getString(key);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key except Back is reported as handled, and the superclass is never called.
		return keyCode != KeyEvent.KEYCODE_BACK;
	}

	private void openByNotificationType(String type, String title) {
		// "10" opens the main view and logs a home event, "20" opens audio and "30" opens video.
		// Any other code does nothing and leaves the loader showing.
		switch (type) {
			case "10":
				Intent intent = new Intent(this, ActivityMainView.class);
				BroadcastOpenedAnalyticsTracker.Companion.getInstance(this).trackHomeEvent(title);
				launchAndFinish(intent);
				break;
			case "20":
				openAudio();
				break;
			case "30":
				openVideo();
				break;
		}
	}

	private AppCommonData findMatchingData(AppSharedData sharedData) {
		List<AppCommonData> result = sharedData.getDataFromDatabase(this);
		// A null database result counts as not found. An empty list also returns null, because the
		// loop below finds nothing.
		if (result == null) return null;
		sharedData.setAllDataList(result);
		AppCommonData data = null;
		// The loop never breaks, so when skus repeat the last matching item wins.
		for (AppCommonData sdata : result) {
			if (sdata.getSku().equals(skuId))
				data = sdata;
		}
		return data;
	}

	private void openAudio() {
		this.objectTypeName = "audio";
		// Registering here lets this activity receive the onDataReceived callback once a fetch
		// completes. onDestroy removes the registration.
		addListeners(ObjectType.AUDIO);
		AppSharedData audioData = SharedAudioData.getInstance();
		this.sharedData = audioData;
		// true allows one fetch when the sku is not yet stored locally.
		loadAndOpen(audioData, true);
	}

	private void addListeners(ObjectType objectType) {
		CommonListeners.getInstance().addListeners(this, objectType);
	}

	private void openVideo() {
		this.objectTypeName = "video";
		addListeners(ObjectType.VIDEO);
		SharedVideoData videoData = SharedVideoData.getInstance();
		this.sharedData = videoData;
		loadAndOpen(videoData, true);
	}

	private void openCourseDetails(CourseData courseData) {
		openMainView();
		Intent intent = new Intent(LoaderActivity.this, CourseDetails.class);
		intent.putExtra("courseObj", courseData);
		intent.putExtra("giftType", CourseType.RECEIVED);
		startActivity(intent);
		finish();
	}

	private void openGiftReceived() {
		openMainView();
		Intent intent = new Intent(LoaderActivity.this, GiftReceived.class);
		intent.putExtra("type", "GiftCourse");
		startActivity(intent);
		finish();
	}

	private void openMainView() {
		Intent intent = new Intent(LoaderActivity.this, ActivityMainView.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * CLEAR_TOP removes any activities above an existing instance of the target, and SINGLE_TOP
	 * delivers the intent to that instance instead of creating a new one.
	 */
	private void launchAndFinish(Intent intent) {
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	private void handleMessagingIntent(Intent intent) {
		Bundle bundle = intent.getExtras();

		// Only payloads with media_link_id are acted on. The loader finishes in every case, so
		// other messaging payloads simply close it.
		if (bundle.containsKey("media_link_id")) {
			// The flag goes into the bundle before the bundle is passed on, either to the async
			// opener or to login.
			bundle.putBoolean("fromMessaging", true);
			if (UtilitySharedPreference.getInstance(LoaderActivity.this).isAlreadyLoggedin()) {
				UtilitySharedPreference.getInstance(LoaderActivity.this).setFromMessaginApp(Boolean.TRUE);
				new AsyncVerifyAndOpenContent(AppMediaApplication.getInstance().getApplicationContext(), bundle).executeOnExecutor();
			} else {
				goToLogin(bundle);
			}
		}
		finish();
	}

	public void onPushOpen(Bundle extras) {
		// Gift handling is skipped entirely while GiftConstants.IS_GIFT_ON is false.
		if (GiftConstants.IS_GIFT_ON && extras != null && hasGiftReceive()) {
			try {
				//gift payload from extras

				JSONObject json = new JSONObject(getExtraString("gift_receive"));
				JSONObject json_extra = json.getJSONObject("extra");

				//parse gift skus info
				String[] gift_skus = getGiftSkus(json_extra);

				//userlogin Object created for sender info
				final GsonUserLogin senderInfo = parseSenderInfo(json_extra);

				String receiving_date = getReceivingDate(json_extra);
				String receiving_date_time = getReceivingDateTime(json_extra);

				// Unlike the optString helper, getString throws when sub_nType is missing. That
				// lands in the catch below, and the gift is not processed.
				String subNType = json_extra.getString("sub_nType");
				// The sender's id, first name and last name, plus at least one sku, are all
				// required. Otherwise the payload is only logged.
				if (senderInfo != null && gift_skus != null && gift_skus.length > 0) {
					DebugHelper.printData("gift skus received:", "Update Received Audio Tables");
					// A sub_nType of "3" marks a course gift. Several skus open the received-gifts
					// list. A single sku loads the gift courses and opens the matching course once
					// the live data delivers it. Any other subtype updates the received gifts in
					// the background instead.
					if (String.valueOf(3).equals(subNType)) {
						LoaderViewModel loaderViewModel = ViewModelProviders.of(this).get(LoaderViewModel.class);
						if (gift_skus.length > 1)
							openGiftReceived();
						else {
							loaderViewModel.getGiftCourses();
							loaderViewModel.getReceivedCourses().observe(this, courseData -> markGiftCoursePurchased(gift_skus, courseData));
						}
					} else {
						new AsyncUpdateReceivedGifts(AppMediaApplication.getInstance().getApplicationContext(), gift_skus, senderInfo, receiving_date, receiving_date_time).executeOnExecutor();
					}
				} else {
					DebugHelper.printData("sender info gift skus:", "null or empty");
				}
			} catch (JSONException jsonException) {
				DebugHelper.printAndTrackException(jsonException);
			}
		}
	}

	/**
	 * Only the first sku is matched. The matching course is marked purchased and free, prepared
	 * for display, and opened, which finishes the activity. If no course matches, nothing opens.
	 */
	private void markGiftCoursePurchased(String[] gift_skus, List<CourseData> courseData) {
		for (CourseData course : courseData) {
			if (course.getSku().equals(gift_skus[0])) {
				course.setPurchased(true);
				course.setPublishFree(String.valueOf(true));
				ExtensionsKt.initForDisplay(course);
				openCourseDetails(course);
				break;
			}
		}
	}

	private void handleGift() {
		showLoadingText(R.string.gift_loading_text);
		onPushOpen(extras);
	}

	private boolean hasGiftReceive() {
		return extras.containsKey("gift_receive");
	}

	private boolean hasSkuId() {
		return extras.containsKey("sku_id");
	}

	@NonNull
	private String optString(JSONObject json_extra, String name) {
		String defaultValue = "";
		try {
			defaultValue = json_extra.has(name) ? json_extra.getString(name) : "";
		} catch (JSONException e) {
			DebugHelper.printException(e);
		}
		return defaultValue;
	}

	/**
	 * "a1,b2" splits into ["a1", "b2"]. A missing or empty value returns null, which onPushOpen
	 * treats as no gift.
	 */
	private String[] getGiftSkus(JSONObject json_extra) {
		String gift_audios = optString(json_extra, "gift_audios");
		if (gift_audios != null && !"".equals(gift_audios))
			return gift_audios.split(",");
		else
			return null;
	}

	private String getReceivingDate(JSONObject json_extra) {
		return optString(json_extra, "receiving_date");
	}

	private String getReceivingDateTime(JSONObject json_extra) {
		return optString(json_extra, "receiving_date_time");
	}

	/**
	 * Returns null unless the sender id, first name and last name are all non-empty.
	 */
	private GsonUserLogin parseSenderInfo(JSONObject json_extra) {
		GsonUserLogin senderInfo = new GsonUserLogin();
		senderInfo.setMemberId(optString(json_extra, "sender_id"));
		senderInfo.setFirstName(optString(json_extra, "sender_first_name"));
		senderInfo.setLastName(optString(json_extra, "sender_last_name"));
		if (!isEmpty(senderInfo.getMemberId()) && !isEmpty(senderInfo.getFirstName()) && !isEmpty(senderInfo.getLastName())) {
			DebugHelper.printData("Sender Info: ", senderInfo.getMemberId() + " " + senderInfo.getFirstName() + " " + senderInfo.getLastName());
			return senderInfo;
		}
		return null;
	}

	private boolean isEmpty(String var) {
		return var == null || "".equals(var);
	}

}
