/*
 * Shows the shared document list in a pull-to-refresh ListView and opens a document's details
 * either in place or in a separate activity. onCreateView inflates the layout and sets up the
 * views and the action bar. onActivityCreated attaches the adapters, registers for document change
 * events and fetches when the shared SharedDocumentData singleton needs it. After an
 * AsyncCommonDataFetcher run, onDataReceived and onDataSetChanged redraw through
 * setDocumentAdapter, the latter by way of redrawHandler. The overridable getDataForCurrentTab
 * decides which list is drawn.
 */
package com.ixrino.basemediaapp.fragments.documents;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.CommonListEmptyAdapter;
import com.ixrino.basemediaapp.adapters.documents.DocumentsListAdapter;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonDataFetcher;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.shareddata.SharedDocumentData;

import java.util.List;

@SuppressLint({"ValidFragment", "HandlerLeak"})
public class MainDocumentsFragment extends AppFragment implements ChangeObserver, SwipeRefreshLayout.OnRefreshListener {
	public final String documentTagName = ActivityMainView.DOCUMENT_TAG_NAME;

	public ListView albumsList;

	public SharedDocumentData documentManager;

	public DocumentsListAdapter documentsAdapter;

	// Read from the hosting activity's intent in onCreateView. When true, details open as a new
	// activity and the refresh menu is inflated; when false, details replace this fragment.
	public boolean asActivity;

	public ListView noMoreTextList;
	public SwipeRefreshLayout swipeRefreshLayout;

	// Handler() binds to the looper of the thread that creates the fragment, so message 1 posted
	// by onDataSetChanged is redrawn on that thread.
	public Handler redrawHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					MainDocumentsFragment.this.showData(true);

			}
		}
	};

	@Override
	public void broadCastEvent(ObjectType objectType, ChangeEvents event, String message) {
		// Only document refresh broadcasts are handled; they force a fetch, the same as the menu
		// item or a swipe.
		if ((objectType == ObjectType.DOCUMENT) && (event == ChangeEvents.REFRESH)) {
			menuRefresh();
		}
	}

	@Override
	public boolean onBackButtonPressed() {
		return false;
	}


	// Fetches only when the manager exists and either reports its list stale or has no list yet. A
	// null manager means onActivityCreated has not run, so nothing happens.
	public void checkAndFetchData() {
		if ((documentManager != null)
				&& (documentManager.needToRefreshList()
				|| (documentManager.getAllDataList() == null))) {
			fetchData(false);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// On a fresh instance documentManager is still null at attach time, so the first fetch
		// comes from onActivityCreated instead.
		checkAndFetchData();

		super.onAttach(activity);
	}

	@SuppressLint("NewApi")
	public final void fetchData(boolean isForceRefresh) {
		// Hidden while the fetch runs so an earlier empty state is not left on screen.
		noMoreTextList.setVisibility(View.GONE);
		// isForceRefresh is true for menu, swipe and broadcast refreshes and false for the
		// automatic check.
		new AsyncCommonDataFetcher(getmContext(), this.documentManager,
				isForceRefresh, null, true, null).executeOnExecutor();
	}


	// The favorites subclass overrides this; setDocumentAdapter draws whatever it returns.
	public List<AppCommonData> getDataForCurrentTab() {
		return this.documentManager.getDocumentList();
	}


	@Override
	public Handler getHandler() {
		return this.redrawHandler;
	}


	public SharedDocumentData getmDocumentManager() {
		return this.documentManager;
	}

	public final void initViews(View mainView) {
		noMoreTextList = mainView
				.findViewById(R.id.ui_audios_channel_no_more_text_list);
		noMoreTextList.setVisibility(View.GONE);
		this.albumsList = mainView.findViewById(R.id.ui_list_albumsList);

		// Runs inside onCreateView after asActivity has been read, because the favorite title
		// depends on it.
		setActionBarOptions();
		swipeRefreshLayout = mainView
				.findViewById(R.id.pullToRefresh);
		swipeRefreshLayout.setColorSchemeColors(getResources().getColor(
				R.color.actionbar_color));
		swipeRefreshLayout.setOnRefreshListener(this);
	}

	// Focuses the list, hands the documents to the adapter if there is one and hides the empty
	// message; notifying the adapter is left to setDocumentAdapter.
	public final void displayDocuments(List<AppCommonData> docs) {
		if (this.albumsList != null) {
			this.albumsList.setFocusable(true);
			this.albumsList.requestFocus();
		}

		if (this.documentsAdapter != null) {
			this.documentsAdapter.setDocumentsData(docs);
		}
		noMoreTextList.setVisibility(View.GONE);
	}

	public boolean isAsActivity() {
		return this.asActivity;
	}

	public final void menuRefresh() {
		fetchData(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// The context and the listener registration come first, so later fetches and
			// broadcasts find both in place; onDestroy removes the listener.
			setmContext(getActivity());
			CommonListeners.getInstance().addListeners(this,
					ObjectType.DOCUMENT);
			this.documentManager = SharedDocumentData.getInstance();

			noMoreTextList
					.setAdapter(new CommonListEmptyAdapter());
			noMoreTextList.setFocusable(true);
			noMoreTextList.requestFocus();
			noMoreTextList.setVisibility(View.GONE);

			this.documentsAdapter = new DocumentsListAdapter();

			if (this.albumsList != null) {
				this.albumsList.setAdapter(this.documentsAdapter);
				this.albumsList.setOnItemClickListener(this);
			}

			// Draws what the manager already holds with fromOnDataChange false, so an empty list
			// shows no message yet; the fetch check follows.
			showData(this.documentManager.getAllDataList(), false);
			checkAndFetchData();
		} catch (InflateException e) {
			DebugHelper.printAndTrackException(getmContext(), e);
			TabController.exitApplicationDueToErrorOccur();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (this.asActivity) {
			menu.clear();
			inflater.inflate(R.menu.synchronize_menu, menu);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Must be set before initViews, whose action bar title depends on it.
		this.asActivity = SMUtility.openedAsActivity(getActivity().getIntent());
		View mainView = inflater.inflate(R.layout.ui_pwd_list_view, container,
				false);
		initViews(mainView);
		return mainView;
	}

	@Override
	public void onDataReceived() {
		showData(this.documentManager.getAllDataList(), true);
	}

	@Override
	public void onDataSetChanged() {
		// Once onDestroyView has cleared the adapter, no redraw is posted.
		if ((this.documentsAdapter != null) && (this.redrawHandler != null)) {
			this.redrawHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onDestroy() {
		CommonListeners.getInstance().removeListeners(this,
				ObjectType.DOCUMENT);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// With these null, later redraws skip the list and its adapter.
		this.documentsAdapter = null;
		this.albumsList = null;
		super.onDestroyView();
	}


	@Override
	public void onItemClick(AdapterView<?> AdapterView, View view, int pos, long id) {
		openDocumentDetail(pos);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh)
			fetchData(true);
		return false;
	}

	@Override
	public void onRefresh() {
		// Hides the swipe spinner at once instead of waiting for the fetch.
		swipeRefreshLayout.setRefreshing(false);
		menuRefresh();
	}

	public void openDetail(Bundle bundle) {
		Fragment detailsFragement;

		// In embedded mode the details fragment replaces this one. In activity mode a display
		// activity hosting DocumentsDetailsFragment is started with the same arguments.
		if (!this.asActivity) {
			detailsFragement = new DocumentsDetailsFragment();
			detailsFragement.setArguments(bundle);
			replaceFragment(detailsFragement, false);
		} else {
			Intent intent2Details = SMUtility.createIntentForDisplayActivity(
					DocumentsDetailsFragment.class.getName(),
					getmContext(), bundle, 0);
			startActivity(intent2Details);
		}
	}

	public void openDocumentDetail(int position) {
		Bundle bundle = new Bundle();
		// The position is the row index in the shown list, sent with type 0; the favorites
		// subclass sends type 5 with a remapped position.
		bundle.putInt("position", position);
		bundle.putInt("type", 0);
		openDetail(bundle);
	}

	public void setActionBarOptions() {
		AppCompatActivity activity = ((AppCompatActivity) getActivity());
		ActionBar actionBar = activity.getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// isFavorite comes from the base class. The favorites subclass sets it in its constructor,
		// so it is already true here.
		if (!isFavorite()) {
			actionBar.setTitle(getActivity().getString(R.string.tab_documents));
		} else {
			actionBar.setTitle(getActivity().getString(
					this.asActivity ? R.string.header_more_favorite_document
							: R.string.header_main_favorite_document));
			actionBar.setIcon(R.drawable.fav_yes);
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
		}
	}


	public void setDocumentAdapter(boolean fromOnDataChange) {
		List<AppCommonData> docs = getDataForCurrentTab();
		// Example: an empty list with fromOnDataChange true shows the empty message. The same list
		// coming from onActivityCreated, where the flag is false, leaves the views as they were.
		if ((docs != null) && (docs.size() > 0)) {
			displayDocuments(docs);
		} else if (fromOnDataChange) {
			noMoreTextList.setVisibility(View.VISIBLE);
			noMoreTextList.requestFocus();
		}

		if (this.documentsAdapter != null) {
			this.documentsAdapter.notifyDataSetChanged();
			if ((docs != null) && (docs.size() > 0) && (this.albumsList != null)) {
				this.albumsList.setSelection(0);
			}

			if (this.albumsList != null)
				this.albumsList.requestFocus();
		}
	}

	public void setHandler(Handler redrawHandler) {
		this.redrawHandler = redrawHandler;
	}

	public void showData(List<AppCommonData> docs, boolean fromOnDataChange) {
		// An empty or null list falls back to redrawing from the current tab's data. A non-empty
		// one is stored in the manager and its derived lists are rebuilt, with no redraw here.
		if ((docs == null) || (docs.size() <= 0)) {
			showData(fromOnDataChange);
		} else {
			this.documentManager.setAllDataList(docs);
			this.documentManager.initializeDataLists();
		}
	}

	public void showData(boolean fromOnDataChange) {
		setDocumentAdapter(fromOnDataChange);
	}

}
