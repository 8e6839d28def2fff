/*
 * Shows the gifts sent to one receiver, whose id and names arrive as intent extras, with one
 * action-bar tab each for audio, video and course gifts as enabled in AppConfig. onCreate
 * registers for GIFT_AUDIO change events, reads the extras, builds the view model for that
 * receiver and then sets up views and tabs. Refresh events and data callbacks all post message 1
 * to the handler, which calls showData. showData either asks the view model for courses and
 * observes its LiveData, or reads the sent audio or video list from SharedGiftAudioData into a
 * GiftListAdapter.
 */
package com.ixrino.basemediaapp.activities.gifts;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.adapters.courses.CourseAdapter;
import com.ixrino.basemediaapp.adapters.gifts.GiftListAdapter;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.basemediaapp.viewmodels.GiftGivenViewModel;

import java.util.List;

public class GiftGiven extends AppCommonActivity

		implements ChangeObserver {
	/**
	 * These defaults are overwritten by readReceiverExtras in onCreate with whatever the intent
	 * bundle holds.
	 */
	public String receiverId = "", receiverFirstName = "User",
			receiverLastName = "";
	public ListView userListView;
	public TextView noMoreText;
	public List<AppCommonData> giftGivenData;
	public GiftListAdapter giftListAdapter;
	public List<AppCommonData> sentAudioList;
	public List<AppCommonData> sentVideoList;
	public SharedGiftAudioData mGiftAudioDataManager;
	/**
	 * 0 selects audio, 1 video and 2 courses; onTabSelected sets it after mapping the tab
	 * position, and showData and setGiftGivenListData branch on it.
	 */
	public int mSelectedTab = 0;
	public GiftGivenViewModel viewModel;
	public ProgressBar progressBar;
	public Context context;
	/**
	 * Every refresh path sends what == 1 here, so showData runs on the thread that created the
	 * activity, not on whatever thread raised the event.
	 */
	public final Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			if (msg.what == 1) {
				showData();
			}
		}
	};

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_gift_given_users);
		// Removed again in onDestroy with the same ObjectType, so events stop once the activity is
		// gone.
		CommonListeners.getInstance().addListeners(this,
				ObjectType.GIFT_AUDIO);
		context = this;

		this.readReceiverExtras();
		// readReceiverExtras must run first because the factory takes receiverId, which the view
		// model uses for its course query.
		viewModel = new GiftGivenViewModel.ViewModelFactory(this.receiverId).create(GiftGivenViewModel.class);
		setupActionBar();
	}

	public final void readReceiverExtras() {
		this.receiverId = this.getIntent().getExtras().getString("receiverId");
		this.receiverFirstName = this.getIntent().getExtras()
				.getString("receiverFirstName");
		this.receiverLastName = this.getIntent().getExtras()
				.getString("receiverLastName");
	}

	public final void setupActionBar() {
		// With a null or empty receiverId nothing further happens: views are not looked up, no
		// tabs are added and mGiftAudioDataManager stays null, so showData must not be reached in
		// that case.
		if (this.receiverId != null
				&& !"".equals(this.receiverId)) {
			this.mGiftAudioDataManager = SharedGiftAudioData.getInstance();
			this.initViews();
			final ActionBar bar = this.getSupportActionBar();
			bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

			String title = String.format(context.getString(R.string.msg_gift_given_to),
					this.receiverFirstName, this.receiverLastName);
			bar.setTitle(title);

			// Tab positions follow only the enabled flags. onTabSelected turns a position into
			// 0 for audio, 1 for video and 2 for courses, skipping the disabled kinds.
			if (AppConfig.AUDIO_GIFTING_ON) {
				String audios = getString(R.string.tab_audios);
				bar.addTab(bar.newTab().setText(audios).setTabListener(this.tabListener));
			}
			if (AppConfig.VIDEO_GIFTING_ON) {
				String videos = getString(R.string.tab_videos);
				bar.addTab(bar.newTab().setText(videos).setTabListener(this.tabListener));
			}
			if (AppConfig.COURSE_GIFTING_ON) {
				String courses = getString(R.string.tab_courses);
				bar.addTab(bar.newTab().setText(courses).setTabListener(this.tabListener));
			}
			// Shows the tab held in mSelectedTab, which is still 0 at this point unless
			// onTabSelected has already run.
			this.showData();
		}
	}

	@Override
	public void initViews() {
		this.userListView = (ListView) this
				.findViewById(R.id.ui_gift_given_users_list);
		this.noMoreText = (TextView) this.findViewById(R.id.ui_no_more_text);
		this.progressBar = findViewById(R.id.progress_bar);
	}

	@Override
	public void setAdapter() {
		// A null or empty list hides the list view and shows noMoreText; otherwise a fresh adapter
		// is built on every call.
		if (this.giftGivenData != null && this.giftGivenData.size() > 0) {
			this.giftListAdapter = new GiftListAdapter(this.giftGivenData,
					R.layout.ui_audio_list_cell_detail, "");
			this.giftListAdapter.setNextArrowVisibility(false);
			this.userListView.setAdapter(this.giftListAdapter);
			this.userListView.setVisibility(View.VISIBLE);
			this.noMoreText.setVisibility(View.GONE);
		} else {
			this.userListView.setVisibility(View.GONE);
			this.noMoreText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Returns true without calling the superclass or adding items, so this screen's options
		// menu stays empty.
		return true;
	}

	public final ActionBar.TabListener tabListener = new ActionBar.TabListener() {


		@Override
		public void onTabReselected(final ActionBar.Tab tab, final FragmentTransaction ft) {
		}

		@Override
		public void onTabSelected(final ActionBar.Tab tab, final FragmentTransaction ft) {
			// Worked example: with audio off, video and courses on, tab 1 becomes 2 after the
			// first increment; video is on, so the second check adds nothing and courses is
			// chosen.
			int position = GiftGiven.this.getSupportActionBar().getSelectedTab()
					.getPosition();
			if (!AppConfig.AUDIO_GIFTING_ON) {
				position++;
			}
			// Example with audio on and video off: tab 1 (courses) fails the first check, then
			// reaches 2 here; with both off, tab 0 goes 0 to 1 to 2.
			if (!AppConfig.VIDEO_GIFTING_ON && position >= 1) {
				position++;
			}
			mSelectedTab = position;
			showData();
		}

		@Override
		public void onTabUnselected(final ActionBar.Tab tab, final FragmentTransaction ft) {
		}

	};

	@Override
	public void onDestroy() {
		CommonListeners.getInstance().removeListeners(
				this, ObjectType.GIFT_AUDIO);
		super.onDestroy();
	}

	@Override
	public void broadCastEvent(ObjectType obType, ChangeEvents changeEvent,
							   String id) {
		if (obType == ObjectType.GIFT_AUDIO
				&& changeEvent == ChangeEvents.REFRESH) {
			if (this.handler != null) {
				this.handler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public void onDataReceived() {
		if (this.handler != null) {
			this.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onDataSetChanged() {
		if (this.handler != null) {
			this.handler.sendEmptyMessage(1);
		}
	}

	public List<AppCommonData> getGiftGivenData() {
		return this.giftGivenData;
	}

	public void setGiftGivenData(final List<AppCommonData> giftGivenData) {
		this.giftGivenData = giftGivenData;
	}

	public SharedGiftAudioData getmGiftAudioDataManager() {
		return this.mGiftAudioDataManager;
	}

	public void setGiftGivenListData() {
		// Both lists are reloaded on every call; any tab other than 0 gets the video list, and
		// showData only calls this for tabs 0 and 1.
		this.sentAudioList = this.mGiftAudioDataManager.getSentAudioDataList(this,
				this.receiverId);
		this.sentVideoList = this.mGiftAudioDataManager.getSentVideoDataList(this,
				this.receiverId);
		if (this.mSelectedTab == 0) {
			this.giftGivenData = this.sentAudioList;
		} else {
			this.giftGivenData = this.sentVideoList;
		}
	}

	public String getReceiverId() {
		return this.receiverId;
	}

	public String getReceiverFirstName() {
		return this.receiverFirstName;
	}

	public String getReceiverLastName() {
		return this.receiverLastName;
	}

	@Override
	public void showData() {
		// Observers from an earlier call are dropped first, so switching tabs or refreshing never
		// stacks several showCourses callbacks.
		viewModel.getGivenCourses().removeObservers(GiftGiven.this);
		if (mSelectedTab == 2) {
			progressBar.setVisibility(View.VISIBLE);
			// Clearing the adapter hides the previous tab's rows while the progress bar shows
			// until showCourses runs.
			userListView.setAdapter(null);
			viewModel.getCoursesGiven();
			viewModel.getGivenCourses().observe(GiftGiven.this, this::showCourses);
		} else {
			progressBar.setVisibility(View.GONE);
			setGiftGivenListData();
			setAdapter();
		}
	}

	private void showCourses(List courses) {
		progressBar.setVisibility(View.GONE);

		// On an empty result only noMoreText is shown; the list keeps the null adapter set in
		// showData, so no old rows reappear.
		if (courses.isEmpty()) {
			noMoreText.setVisibility(View.VISIBLE);
		} else {
			noMoreText.setVisibility(View.GONE);
			userListView.setVisibility(View.VISIBLE);

			CourseAdapter courseAdapter = new CourseAdapter(courses);
			courseAdapter.setShowArrow(false);
			userListView.setAdapter(courseAdapter);
		}
	}

}
