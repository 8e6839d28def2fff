/*
 * Lists the users the current member has given gifts to, shown first from SharedGiftAudioData
 * storage and then refreshed from the gifts-given API through SMUtility.updateGifts. Storage
 * refresh events and data callbacks post message 1 to the handler, which reruns showData(true) to
 * reload storage, update the adapter and clear the refresh state. When course gifting is on,
 * showData also observes course gift receivers from the view model and appends any receiver not
 * already listed. Tapping a row opens GiftGiven with that row's id and names as extras.
 */
package com.ixrino.basemediaapp.activities.gifts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.adapters.gifts.GiftGivenUsersListAdapter;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonGiftFetcher;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.basemediaapp.model.courses.gifts.CourseReceiver;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.basemediaapp.viewmodels.GiftsGivenUsersViewModel;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.util.List;

public class GiftGivenUsers extends AppCommonActivity

		implements ChangeObserver, SwipeRefreshLayout.OnRefreshListener {

	public ListView userListView;
	public TextView noMoreText;
	public List<GsonUserLogin> users;
	public GiftGivenUsersListAdapter userAdapter;
	public SharedGiftAudioData audioDataManager;
	public GiftsGivenUsersViewModel viewModel;
	public Context context;
	public AsyncCommonGiftFetcher fetcher;
	public SwipeRefreshLayout refreshLayout;
	/**
	 * Messages with what == 1 redraw with the empty-list text allowed, since by then a fetch has
	 * answered.
	 */
	public final Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			if (msg.what == 1) {
				showData(true);
			}
		}
	};

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_gift_given_users);
		getSupportActionBar().setTitle(getString(R.string.msg_gifts_given));
		CommonListeners.getInstance().addListeners(
				this, ObjectType.GIFT_AUDIO);
		context = this;

		viewModel = ViewModelProviders.of(this).get(GiftsGivenUsersViewModel.class);

		// initViews must come before showData, which needs audioDataManager and the views it sets
		// up.
		initViews();
		// The first pass passes false so an empty store does not flash the "no gifts" text before
		// the network fetch answers.
		showData(false);
		loadUsers();
	}

	@SuppressLint("NewApi")
	public final void loadUsers() {
		// Passes true only when storage gave no users, e.g. on a first launch with an empty store.
		fetchGiftsGiven(users == null || users.size() <= 0);
	}

	public final void fetchGiftsGiven(Boolean isFetchOnly) {
		// The refresh indicator stays on until showData sets it back to FALSE after the stored
		// list reloads.
		setRefreshState(Boolean.TRUE);
		String url = SMUtility.createApiUrl(context, "oauth/gifting-app/mlm-get-gifts-given");
		// The returned task is kept so onBackPressed can cancel it.
		fetcher = SMUtility.updateGifts(this, url, isFetchOnly);
	}

	public final void loadUsersFromStorage() {
		users = audioDataManager.getGiftGivenUserDataList(this);
	}

	@Override
	public void initViews() {
		audioDataManager = SharedGiftAudioData.getInstance();
		userListView = findViewById(R.id.ui_gift_given_users_list);
		userListView.setOnItemClickListener(this);
		noMoreText = findViewById(R.id.ui_no_more_text);
		noMoreText.setText(context.getString(R.string.tv_you_have_not_given_any_gifts));
		refreshLayout = findViewById(R.id.pullToRefresh);
		refreshLayout.setColorSchemeColors(getResources().getColor(R.color.actionbar_color));
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setEnabled(true);
	}

	public final void setUserAdapter() {
		userAdapter = new GiftGivenUsersListAdapter(
				users, R.layout.ui_user_list_ui);
		userListView.setAdapter(userAdapter);
		noMoreText.setVisibility(View.GONE);
	}

	public void setAdapter(boolean isEmptyTextRequired) {
		// When the list is empty and isEmptyTextRequired is false, nothing changes, leaving the
		// screen as it was.
		if (users != null && users.size() > 0) {
			SMUtility.hideTextView(noMoreText);
			if (userAdapter == null) {
				setUserAdapter();
			} else {
				userAdapter.setUpdatedData(users);
				userAdapter.notifyDataSetChanged();
			}
		} else if (isEmptyTextRequired) {
			SMUtility.showTextView(noMoreText);
			if (userAdapter != null) {
				userAdapter.setUpdatedData(users);
				userAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == R.id.refresh) {
			fetchGiftsGiven(false);
		}
		return super.onOptionsItemSelected(item);
	}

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

	public void showData(boolean isEmptyTextRequired) {
		loadUsersFromStorage();
		setAdapter(isEmptyTextRequired);
		setRefreshState(Boolean.FALSE);
		if (AppConfig.COURSE_GIFTING_ON) {
			// Each call starts a new course query and re-registers the observer after removing the
			// old ones, so only one onGiftsLoaded is attached at a time.
			setRefreshActionButtonState(true);
			viewModel.getCoursesGiven();
			viewModel.getCourseGiftsGiven().removeObservers(this);
			viewModel.getCourseGiftsGiven().observe(this, this::onGiftsLoaded);
		}
	}

	private void onGiftsLoaded(List gifts) {
		setRefreshActionButtonState(false);
		mergeReceivers(gifts);
	}

	public final void mergeReceivers(List<CourseReceiver> courseReceivers) {
		// Receivers are matched on member id; example: users A and B with course receivers B and C
		// ends with A, B and C, C built from the receiver's id and names.
		for (CourseReceiver courseReceiver: courseReceivers) {
			boolean alreadyExists = false;
			for (GsonUserLogin user: users) {
				if (courseReceiver.getReceiverId().equals(user.getMemberId())) {
					alreadyExists = true;
					break;
				}
			}
			if (!alreadyExists) {
				users.add(new GsonUserLogin(true, courseReceiver.getReceiverId(),
						"", "", courseReceiver.getReceiverFirstName(),
						courseReceiver.getReceiverLastName()));
			}
		}

		if (users.isEmpty()) {
			noMoreText.setVisibility(View.VISIBLE);
		} else {
			// On a first result with no adapter yet, setUserAdapter builds it and hides
			// noMoreText; otherwise the existing adapter is told to redraw.
			if (userAdapter == null) {
				setUserAdapter();
			} else {
				noMoreText.setVisibility(View.GONE);
				userAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
							final int position, final long id) {

		// The extras are read from the row's text views, filled by GiftGivenUsersListAdapter from
		// the row's user.
		if (parent.getId() == R.id.ui_gift_given_users_list) {
			final Intent intent = new Intent().setClass(this,
					GiftGiven.class);
			final TextView userIdView = (TextView) view
					.findViewById(R.id.ui_user_list_id);
			final TextView userFirstName = (TextView) view
					.findViewById(R.id.ui_user_list_first_name);
			final TextView userLastName = (TextView) view
					.findViewById(R.id.ui_user_list_last_name);

			intent.putExtra("receiverId", userIdView.getText());
			intent.putExtra("receiverFirstName", userFirstName.getText());
			intent.putExtra("receiverLastName", userLastName.getText());
			this.startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// A fetch still pending or running is cancelled so it does not keep going after the screen
		// is left.
		if (fetcher != null && (fetcher.getCurrentStatus() == CustomAsyncTask.Status.RUNNING
				|| fetcher.getCurrentStatus() == CustomAsyncTask.Status.PENDING)) {
			fetcher.cancel(true);
		}
		super.onBackPressed();
	}

	@Override
	public void onRefresh() {
		// The swipe spinner is stopped at once; fetchGiftsGiven then shows progress through
		// setRefreshState during a full fetch.
		refreshLayout.setRefreshing(false);
		fetchGiftsGiven(false);
	}
}
