/*
 * Search screen that picks a source list from its arguments, filters it by a trimmed, lower-cased
 * query matched against title and description, sorts the matches and shows them through one reused
 * list adapter. readArguments sets the indicator, and loadDataForIndicator then fills
 * defaultDataList and sharedData from it. Typing or an editor action calls filterOutSearchResult,
 * which calls setDataValue and sortResultantData, which ends in setAdapter. searchResults,
 * sortType and sortAscending are shared by every sort method, and tapping a sort header again
 * reverses the current order. A tapped result is mapped back to its index in the full source list
 * before the matching details screen opens, and data changes come in through onDataSetChanged and
 * are handled on the handler.
 */
package com.ixrino.basemediaapp.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.courses.CourseDetails;
import com.ixrino.basemediaapp.activities.gifts.PurchasableGiftAudioDetailsActivity;
import com.ixrino.basemediaapp.activities.gifts.prospects.ProspectPurchasableAudioDetails;
import com.ixrino.basemediaapp.adapters.CommonListEmptyAdapter;
import com.ixrino.basemediaapp.adapters.audios.AudioListAdapter;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.analytics.GiftCourseTracker;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.consts.SMConstants;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.audios.AudioDetailsFragment;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.fragments.favorites.FavAudioDetailsFragment;
import com.ixrino.basemediaapp.fragments.favorites.FavVideosDetailsFragment;
import com.ixrino.basemediaapp.fragments.gifts.GiftDetailFragment;
import com.ixrino.basemediaapp.fragments.gifts.GiftProspectDetailFragment;
import com.ixrino.basemediaapp.fragments.gifts.GiftVideoDetailFragment;
import com.ixrino.basemediaapp.fragments.videos.VideosDetailsFragment;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.shareddata.AppSharedData;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedProspectGiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class BaseSearchFragment extends AppFragment implements ChangeObserver, View.OnClickListener {

	/**
	 * Set from the "indicator" argument and used twice: to pick the data source in
	 * loadDataForIndicator and to pick the details screen in onItemClick. It stays -1 until
	 * readArguments runs.
	 */
	private int screenIndicator = -1;
	/**
	 * Optional argument that stays -1 when absent. It is only compared with
	 * SMConstants.INDICATOR_SUB_CATEGORY_AUDIO, to hide the sort options.
	 */
	private int previousScreenIndicator = -1;
	/**
	 * Read only for indicator 15 and passed on to the course details intent.
	 */
	private CourseType courseType;

	/**
	 * Message 1 reloads and re-filters after a data change. Message 2 is sent from the keyboard
	 * timer thread, so the focus and adapter work for it runs on this handler's thread instead.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message 1 comes from onDataSetChanged. It reloads the source list for the indicator,
			// then re-applies the current trimmed text, so the visible results track the changed data.
			if (msg.what == 1) {
				loadDataForIndicator();
				setDataValue(searchText.getText().toString().trim());
				setAdapter(searchResults);
			} else if (msg.what == 2) {
				searchText.requestFocus();
				setAdapter(searchResults);
			}
		}
	};
	private EditText searchText;
	private ImageButton searchClearButton;
	private ListView listViewSearchResult;
	private ListView noItemFoundView;
	/**
	 * Only hideKeyboard and setShowKeyboard change this; showVirtualKeyboard does not set it.
	 */
	private boolean keyboardShown;
	/**
	 * Set in onStop so that onStart knows to register the listeners again.
	 */
	private boolean listenersRemoved;
	/**
	 * While set, the next text change removes the last character instead of filtering.
	 */
	private boolean trimPending;
	private ObjectType objectType;
	private CommonListEmptyAdapter emptyAdapter;
	/**
	 * Direction of the current sort. The sort methods flip it when the same header is chosen twice
	 * in a row, and sortResultantData reads it to restore the direction.
	 */
	public boolean sortAscending = true;
	/**
	 * Holds "az", "release", "acquired" or "played", or the short-lived "temp" that
	 * sortResultantData uses to force a fresh sort.
	 */
	private String sortType = AppConfig.DEAFULT_SORTING_TYPE;


	/**
	 * The list on screen. The sort methods reorder it in place, and setAdapter may replace it or
	 * empty it.
	 */
	private List<AppCommonData> searchResults;
	/**
	 * Unfiltered source list. It is shown when the query is empty and is the only list
	 * getSearchResult searches.
	 */
	private List<AppCommonData> defaultDataList;

	/**
	 * Created by the first setAdapter call and reused afterwards; onItemClick reads the tapped
	 * item from it by position.
	 */
	private AudioListAdapter listAdapter;
	/**
	 * Full data store for the current indicator, used to turn a tapped item into its position in
	 * the full list.
	 */
	private AppSharedData sharedData;

	// views for sorting
	private RelativeLayout azSortLayout;
	private RelativeLayout releaseDateSortLayout;
	private RelativeLayout acquiredDateSortLayout;
	private RelativeLayout sortOptionsLayout;

	private RelativeLayout playedDateSortLayout;

	private TextView azHeading;
	private TextView releaseDateHeading;
	private TextView acquiredDateHeading;
	private TextView playedDateHeading;

	private ImageView azSortIcon;
	private ImageView releaseDateSortIcon;
	private ImageView acquiredDateSortIcon;
	private ImageView playedDateSortIcon;


	public BaseSearchFragment() {
		super();
	}

	public BaseSearchFragment(List<AppCommonData> defaultDataList) {
		this.defaultDataList = defaultDataList;
	}


	/**
	 * Registered once, from setListeners. Each edit filters the list unless trimPending is set. In
	 * that case the last character is dropped, and because setText fires this watcher again with
	 * the flag already cleared, the second pass filters on the shortened text.
	 */
	public final void addSearchTextWatcher() {
		searchText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (trimPending) {
					trimPending = false;
					String searchString = searchText.getText().toString();
					// With an empty field the flag is only cleared, and the next edit filters as
					// usual.
					if (searchString != null && searchString.length() > 0) {
						searchText.setText(searchString.substring(0, searchString.length() - 1));
						// Keeps the cursor at the end after the text is replaced.
						searchText.setSelection(searchText.getText().length());
					}
				} else {
					filterOutSearchResult(false);
				}
			}
		});
	}

	/**
	 * Trims and lower-cases the field before deciding. A query of only spaces, such as "   ",
	 * trims to length 0 and restores the unfiltered list with the clear button hidden; any other
	 * text is searched and re-sorted through setDataValue.
	 */
	public void filterOutSearchResult(boolean hideKeyboard) {

		if (hideKeyboard) {
			hideKeyboard();
		}

		String searchString = searchText.getText().toString();
		int queryLength = 0;
		if (searchString != null) {
			searchString = searchString.trim().toLowerCase();
			queryLength = searchString.length();
		}

		if (queryLength > 0) {
			searchClearButton.setVisibility(View.VISIBLE);
			setDataValue(searchString);
		} else {
			setAdapter(defaultDataList);
			searchClearButton.setVisibility(View.INVISIBLE);
		}
	}

	public CommonListEmptyAdapter getEmptyAdapter() {
		return emptyAdapter;
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	public List<AppCommonData> getResultOfSerachData() {
		return searchResults;
	}

	public ImageButton getSearchClear() {
		return searchClearButton;
	}

	/**
	 * Case-insensitive substring match on title or description that keeps source order. A null
	 * source list gives an empty list, not null. For example, "sleep" matches an item titled "Deep
	 * Sleep" or one whose description contains "SLEEPING".
	 */
	public List<AppCommonData> getSearchResult(List<AppCommonData> listData, String searchString) {
		List<AppCommonData> temp = new ArrayList<AppCommonData>();
		if (listData != null) {
			for (AppCommonData obj : listData) {
				String title = obj.getTitle().toLowerCase();
				String description = obj.getDescription().toLowerCase();

				if (title.contains(searchString.toLowerCase()) || description.contains(searchString.toLowerCase())) {
					temp.add(obj);
				}
			}
		}
		return temp;
	}

	public EditText getSearchText() {
		return searchText;
	}

	@Override
	public String getSortType() {
		return sortType;
	}

	public ListView getmListViewSearchResult() {
		return listViewSearchResult;
	}

	@Override
	public ListView getmNoItemFound() {
		return noItemFoundView;
	}

	/**
	 * Hides the soft keyboard using the search field's window token, so initViews must already
	 * have set searchText.
	 */
	public void hideKeyboard() {
		keyboardShown = false;
		((InputMethodManager) getmContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchText.getWindowToken(), 0);

	}

	/**
	 * Looks up every view in the inflated search layout. It runs from onCreateView before
	 * setListeners, which needs these views to be non-null.
	 */
	public void initViews(View view) {
		noItemFoundView = (ListView) view.findViewById(R.id.ui_audios_channel_no_more_text_list);
		emptyAdapter = new CommonListEmptyAdapter();
		listViewSearchResult = (ListView) view.findViewById(R.id.ui_video_search_list_views);
		listViewSearchResult.setOnItemClickListener(this);
		setActionBarOptions();

		searchText = (EditText) view.findViewById(R.id.ui_search_edit_text);
		searchText.setHint(getActivity().getResources().getString(R.string.hint_search_by_title_or_description));

		searchClearButton = (ImageButton) view.findViewById(R.id.ui_search_btn_clear);

		// Sort Layouts Initializatin
		azSortLayout = (RelativeLayout) view.findViewById(R.id.ui_search_rl_a_z);
		acquiredDateSortLayout = (RelativeLayout) view.findViewById(R.id.ui_search_rl_acquired_date);
		releaseDateSortLayout = (RelativeLayout) view.findViewById(R.id.ui_search_rl_release_date);
		acquiredDateHeading = (TextView) view.findViewById(R.id.acquired_date_heading);

		playedDateHeading = (TextView) view.findViewById(R.id.ui_search_tv_played_date);
		playedDateSortLayout = (RelativeLayout) view.findViewById(R.id.ui_search_rl_played_date);
		playedDateSortIcon = (ImageView) view.findViewById(R.id.ui_search_iv_played_date_icon);

		azHeading = (TextView) view.findViewById(R.id.a_z_heading);
		releaseDateHeading = (TextView) view.findViewById(R.id.release_date_heading);

		azSortIcon = (ImageView) view.findViewById(R.id.a_z_button);
		acquiredDateSortIcon = (ImageView) view.findViewById(R.id.acquired_date_button);
		releaseDateSortIcon = (ImageView) view.findViewById(R.id.release_date_button);

		sortOptionsLayout = (RelativeLayout) view.findViewById(R.id.ui_search_sort_options);
	}

	public boolean isShowKeyboard() {
		return keyboardShown;
	}

	/**
	 * Like the other gift loaders, it hides the sort options and uses the received audio gifts as
	 * the default list.
	 */
	public final void loadReceivedAudioGifts() {
		sharedData = SharedGiftAudioData.getInstance();
		sortOptionsLayout.setVisibility(View.GONE);
		defaultDataList = SharedGiftAudioData.getInstance().getReceivedAudioGifts(getmContext());
		setActionBarTitle(getString(R.string.header_gift_prospects_puchaseable_search));
	}


	/**
	 * Runs after onCreateView, so the views already exist. The context is set first because the
	 * loaders pass getmContext. readArguments must run before loadDataForIndicator, which branches
	 * on the indicator. listAdapter is reset so that the first setAdapter call builds an adapter
	 * for this view.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			setmContext(getActivity());
			noItemFoundView.setAdapter(new CommonListEmptyAdapter());
			searchResults = new ArrayList<AppCommonData>();

			this.listAdapter = null;

			readArguments();
			loadDataForIndicator();
			CommonListeners.getInstance().addListeners(this, objectType);
			showVirtualKeyboard();
			// Sorts the default list in place under the current sort type, and setAdapter then
			// shows it.
			sortResultantData(defaultDataList);
		} catch (InflateException ie) {
			// An InflateException during setup ends the application through TabController.
			DebugHelper.printException(ie);
			TabController.exitApplicationDueToErrorOccur();
		}
	}

	// ------------------------Reading Arguments-------------------------------------

	public final void readArguments() {
		// The indicator is required. previous_screen_indicator is read only when present, and the
		// course type only for indicator 15.
		screenIndicator = getArguments().getInt("indicator");
		objectType = (ObjectType) getArguments().getSerializable("intent_object_type");
		if (getArguments().get("previous_screen_indicator") != null) {
			previousScreenIndicator = (Integer) getArguments().get("previous_screen_indicator");
		}
		// course search
		if (screenIndicator == 15) {
			courseType = (CourseType) getArguments().getSerializable("giftType");
		}
	}

	/**
	 * Picks the action by view identity. Emptying the field fires the text watcher, which restores
	 * the default list; each sort header runs its own sort method.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(searchClearButton)) {
			if (searchText != null) {
				searchText.setText("");
				searchClearButton.setVisibility(View.INVISIBLE);
				hideKeyboard();
			}
		} else if ( v.equals(azSortLayout))
		{
			sortByTitle();
		}
		else if ( v.equals(acquiredDateSortLayout))
		{
			sortByAcquiredDate();
		}
		else if ( v.equals(releaseDateSortLayout))
		{
			sortByReleaseDate();
		}
		else if ( v.equals(playedDateSortLayout))
		{
			setPlayedDateAndSort();
		}
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View searchLayout = inflater.inflate(R.layout.ui_video_search_list, container, false);
		initViews(searchLayout);
		setListeners();
		return searchLayout;
	}

	@Override
	public void onDataReceived() {

	}

	/**
	 * Posts message 1 instead of reloading here, so the reload and re-filter run on the handler's
	 * thread.
	 */
	@Override
	public void onDataSetChanged() {
		if (handler != null) {
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onDestroyView() {
		hideKeyboard();
		// Unregisters the listener that onActivityCreated or onStart registered.
		CommonListeners.getInstance().removeListeners(this, objectType);
		listenersRemoved = false;
		super.onDestroyView();
	}

	/**
	 * Each indicator goes to its own opener, and indicators 10 and 12 share openGiftDetail. An
	 * indicator with no case opens nothing, but the tap is still tracked below.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		hideKeyboard();
		switch (screenIndicator) {

			case 7:

				openFavAudioDetail(position);

				break;
			case 8:
				openFavVideoDetail(position);
				break;

			case 0:
				openAudioDetail(position);
				break;
			case 11:
				openVideoDetail(position);
				break;
			case 1:

				openPurchasableGiftDetail(position);
				break;

			case 9:

				openProspectPurchasableDetail(position);
				break;

			case 10:
			case 12:

				openGiftDetail(position);
				break;

			case 14:
				openProspectGiftDetail(position);
				break;

			case 13:
				openGiftVideoDetail(position);
				break;
			case 15:
				openCourseDetail(position);
				break;
		}

		trackEvent(listAdapter.getItem(position));
	}

	@Override
	public void onResume() {

		// With an empty query the list is rebuilt from defaultDataList on resume; a non-empty
		// query keeps the filtered results as they are.
		String searchString = searchText.getText().toString();

		if (searchString == null || searchString.length() <= 0) {
			setAdapter(defaultDataList);
		}
		super.onResume();

	}

	@Override
	public void onStart() {
		super.onStart();
		// Re-registers only after an onStop, because the first registration happens in
		// onActivityCreated.
		if (listenersRemoved) {
			listenersRemoved = false;
			CommonListeners.getInstance().addListeners(this, objectType);
		}
	}

	@Override
	public void onStop() {

		CommonListeners.getInstance().removeListeners(this, objectType);
		listenersRemoved = true;
		super.onStop();
	}

	public void openActivityInTab(AppFragment fragment) {
		// Replaces this fragment in the current tab rather than starting a new activity.
		replaceFragment(fragment, false);
	}

	/**
	 * Indicators 0 and 11 set only sharedData and the title, so defaultDataList keeps whatever the
	 * constructor or setDataTosearch gave it. Indicators 7 and 8 use the favorites lists, the gift
	 * indicators use loaders that also hide sorting, and 15 reads the list from DATA_TO_SEARCH.
	 * The handler calls this again on every data change.
	 */
	public final void loadDataForIndicator() {
		if (screenIndicator == 0) {
			sharedData = SharedAudioData.getInstance();
			setActionBarTitle(getString(R.string.header_audio_search));
		} else if (screenIndicator == 11) {
			sharedData = SharedVideoData.getInstance();
			setActionBarTitle(getString(R.string.header_video_search));
		} else if (screenIndicator == 7) {
			sharedData = SharedAudioData.getInstance();
			defaultDataList = sharedData.getFavoriteDataList();
			setActionBarTitle(getString(R.string.header_fav_audio_search));
		} else if (screenIndicator == 8) {
			sharedData = SharedVideoData.getInstance();
			defaultDataList = sharedData.getFavoriteDataList();
			setActionBarTitle(getString(R.string.header_fav_video_search));
		} else if (screenIndicator == 1) {
			loadPurchasableGifts();
		} else if (screenIndicator == 9) {
			loadProspectPurchasableGifts();
		} else if (screenIndicator == 10) {
			loadReceivedGifts();
		} else if (screenIndicator == 12) {
			loadReceivedAudioGifts();
		} else if (screenIndicator == 13) {
			loadReceivedVideoGifts();
		} else if (screenIndicator == 14) {
			loadProspectReceivedGifts();

		} else if (screenIndicator == 15) {
			defaultDataList = (List) getArguments().getSerializable("DATA_TO_SEARCH");
		}
		// Coming from the audio sub-category screen hides sorting, whatever the indicator.
		if (previousScreenIndicator == SMConstants.INDICATOR_SUB_CATEGORY_AUDIO) {
			sortOptionsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the prospect purchasable gifts
	 */
	public final void loadProspectPurchasableGifts() {
		sharedData = SharedProspectGiftAudioData.getInstance();
		sortOptionsLayout.setVisibility(View.GONE);
		defaultDataList = ((SharedProspectGiftAudioData) sharedData).getPurchasableDataList();
		setActionBarTitle(getString(R.string.header_gift_prospects_puchaseable_search));
	}

	public final void loadProspectReceivedGifts() {
		sharedData = SharedGiftAudioData.getInstance();
		sortOptionsLayout.setVisibility(View.GONE);
		defaultDataList = SharedGiftAudioData.getInstance().getProspectReceivedGiftsDataList(getmContext());
		setActionBarTitle(getString(R.string.header_gift_prospects_puchaseable_search));
	}

	public final void loadPurchasableGifts() {
		sharedData = SharedGiftAudioData.getInstance();
		sortOptionsLayout.setVisibility(View.GONE);
		defaultDataList = ((SharedGiftAudioData) sharedData).getPurchasableDataList();
		setActionBarTitle(getString(R.string.header_gift_puchaseable_search));
	}

	public final void loadReceivedGifts() {
		sharedData = SharedGiftAudioData.getInstance();
		sortOptionsLayout.setVisibility(View.GONE);
		defaultDataList = SharedGiftAudioData.getInstance().getReceivedDataList(getmContext());
		setActionBarTitle(getString(R.string.header_gift_prospects_puchaseable_search));
	}

	public final void loadReceivedVideoGifts() {
		sharedData = SharedGiftAudioData.getInstance();
		sortOptionsLayout.setVisibility(View.GONE);
		defaultDataList = SharedGiftAudioData.getInstance().getReceivedVideoGifts(getmContext());
		setActionBarTitle(getString(R.string.header_gift_prospects_puchaseable_search));
	}

	public final void openAudioDetail(int position) {
		hideKeyboard();
		AudioDetailsFragment audios = new AudioDetailsFragment();
		Bundle bundle = new Bundle();
		// The details fragment is given a position, not the item, so the tapped row is turned into
		// its index in the full list. If sharedData or its list is null, nothing opens.
		if(sharedData != null && sharedData.getAllDataList() != null){
			bundle.putInt("position", sharedData.getAllDataList().indexOf(listAdapter.getItem(position)));
			bundle.putInt("type", 2);
			audios.setArguments(bundle);
			openActivityInTab(audios);
		}
	}

	public final void openCourseDetail(int position) {
		Intent intent = new Intent(getmContext(), CourseDetails.class);
		// Sends the item itself together with courseType, and records the query text alongside the
		// opened course.
		AppCommonData data = listAdapter.getItem(position);
		intent.putExtra("courseObj", data);
		intent.putExtra("giftType", courseType);
		GiftCourseTracker.trackCourseSearchOpened((CourseData)data,searchText.getText().toString());
		startActivity(intent);

	}

	public final void openFavAudioDetail(int position) {
		Bundle bundle = new Bundle();
		// The position is the item's index in the full audio list, found with indexOf; an item
		// missing from that list gives -1.
		bundle.putInt("position", sharedData.getAllDataList().indexOf(listAdapter.getItem(position)));
		bundle.putInt("type", 2);
		bundle.putBoolean("isFavorite", true);
		startActivity(SMUtility.createIntentForDisplayActivity(FavAudioDetailsFragment.class.getName(), getmContext(), bundle, 0));
	}

	public final void openFavVideoDetail(int position) {

		// The returned pair gives the channel index first and the video index second.
		int[] indexArray = ((SharedVideoData) sharedData).getIndexOfFavVideo(listAdapter.getItem(position));
		Fragment video = new FavVideosDetailsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("channel", indexArray[0]);
		bundle.putInt("video", indexArray[1]);
		bundle.putInt("position", sharedData.getAllDataList().indexOf(listAdapter.getItem(position)));
		bundle.putInt("type", 5);
		bundle.putBoolean("ismyvideo", false);
		video.setArguments(bundle);
		startActivity(SMUtility.createIntentForDisplayActivity(FavVideosDetailsFragment.class.getName(), getmContext(), bundle, 0));
	}

	/**
	 * Opens the purchasable gift details screen
	 */
	public final void openPurchasableGiftDetail(int position) {
		AppCommonData audioObj = listAdapter.getItem(position);
		// Indexes into the purchasable list, the same list loadPurchasableGifts shows, so indexOf
		// finds the tapped item there.
		List<AppCommonData> items = ((SharedGiftAudioData) sharedData).getPurchasableDataList();
		Intent giftDetailsIntent = new Intent().setClass(getmContext(), PurchasableGiftAudioDetailsActivity.class);
		giftDetailsIntent.putExtra("position", items.indexOf(audioObj));
		giftDetailsIntent.putExtra("type", 5);
		startActivity(giftDetailsIntent);
	}

	/**
	 * Opens the prospect purchasable gift details screen
	 */
	public final void openProspectPurchasableDetail(int position) {
		Intent prosDetailsAudio = new Intent().setClass(getmContext(), ProspectPurchasableAudioDetails.class);
		AppCommonData audio = listAdapter.getItem(position);
		prosDetailsAudio.putExtra("position", ((SharedProspectGiftAudioData) sharedData).getPurchasableDataList().indexOf(audio));
		prosDetailsAudio.putExtra("type", 5);
		prosDetailsAudio.putExtra("isprospect", true);
		startActivity(prosDetailsAudio);
	}

	public final void openProspectGiftDetail(int position) {

		AppCommonData obj = listAdapter.getItem(position);

		// The list is fetched again on each tap just to compute the index of the tapped item.
		List<AppCommonData> allItems = SharedGiftAudioData.getInstance().getProspectReceivedGiftsDataList(getmContext());
		Bundle bundle = new Bundle();
		bundle.putInt("position", allItems.indexOf(obj));
		bundle.putInt("type", 5);
		startActivity(SMUtility.createIntentForDisplayActivity(GiftProspectDetailFragment.class.getName(), getmContext(), bundle, 0));
	}

	public final void openGiftDetail(int position) {

		AppCommonData obj = listAdapter.getItem(position);

		List<AppCommonData> allItems = SharedGiftAudioData.getInstance().getReceivedDataList(getmContext());
		Bundle bundle = new Bundle();
		bundle.putInt("position", allItems.indexOf(obj));
		bundle.putInt("type", 5);
		startActivity(SMUtility.createIntentForDisplayActivity(GiftDetailFragment.class.getName(), getmContext(), bundle, 0));
	}

	public final void openGiftVideoDetail(int position) {

		AppCommonData obj = listAdapter.getItem(position);

		// The index is taken from the list returned by getReceivedDataList.
		List<AppCommonData> allItems = SharedGiftAudioData.getInstance().getReceivedDataList(getmContext());
		Bundle bundle = new Bundle();
		bundle.putInt("position", allItems.indexOf(obj));
		bundle.putInt("type", 5);

		startActivity(SMUtility.createIntentForDisplayActivity(GiftVideoDetailFragment.class.getName(), getmContext(), bundle, 0));

	}


	public final void openVideoDetail(int position) {

		VideosDetailsFragment videos = new VideosDetailsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", 0);
		AppCommonData item = listAdapter.getItem(position);
		// Index in the full video list; the details fragment then opens in the same tab.
		bundle.putInt("position", sharedData.getAllDataList().indexOf(item));
		videos.setArguments(bundle);
		openActivityInTab(videos);

	}

	public final void setActionBarOptions() {
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Search");

		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onBackButtonPressed() {
		return false;
	}

	/**
	 * Use this method to set appropriate list adapter on the list view
	 */
	@Override
	public void setAdapter(List<AppCommonData> results) {

		// A non-empty list becomes searchResults. A null or empty one keeps the current list
		// object, empties it and shows the no-item view.
		if (results != null && results.size() > 0) {
			searchResults = results;
			noItemFoundView.setVisibility(View.GONE);
		} else {
			noItemFoundView.setVisibility(View.VISIBLE);
			if (searchResults == null) {
				searchResults = new ArrayList<>();
			} else {
				searchResults.clear();
			}
		}

		// The adapter is built once around searchResults. Later calls hand the new list to the
		// existing adapter instead of creating another one.
		if (listAdapter == null) {
			listAdapter = new AudioListAdapter(searchResults);
			listViewSearchResult.setAdapter(listAdapter);
		}else{
			listAdapter.setNewAudiosData(results);
			listAdapter.notifyDataSetChanged();
		}

		// The sort type is passed on each call, so the adapter always has the current one.
		listAdapter.setSortType(sortType);
		listAdapter.notifyDataSetChanged();
	}

	public void setDataTosearch(List<AppCommonData> defaultDataList) {
		this.defaultDataList = defaultDataList;
	}

	public void setDataValue(String searchString) {
		// Always filters from defaultDataList, never from the previous results, so deleting
		// characters widens the match again.
		searchResults = getSearchResult(defaultDataList, searchString);
		sortResultantData(searchResults);
	}

	public void setEmptyAdapter(CommonListEmptyAdapter emptyAdapter) {
		this.emptyAdapter = emptyAdapter;
	}


	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public final void setListeners() {
		searchClearButton.setOnClickListener(this);
		searchText.setOnClickListener(this);

		azSortLayout.setOnClickListener(this);
		releaseDateSortLayout.setOnClickListener(this);
		acquiredDateSortLayout.setOnClickListener(this);
		playedDateSortLayout.setOnClickListener(this);

		setEditorActionListener();
		addSearchTextWatcher();

	}

	public void setResultOfSerachData(List<AppCommonData> searchResults) {
		this.searchResults = searchResults;
	}


	public void setSearchClear(ImageButton searchClear) {
		searchClearButton = searchClear;
	}

	public void setSearchText(EditText searchText) {
		this.searchText = searchText;
	}

	public void setShowKeyboard(boolean showKeyboard) {
		this.keyboardShown = showKeyboard;
	}

	@Override
	public void setSortType(String sortType) {
		this.sortType = sortType;
	}


	public void setmListViewSearchResult(ListView listViewSearchResult) {
		this.listViewSearchResult = listViewSearchResult;
	}

	@Override
	public void setmNoItemFound(ListView noItemFound) {
		this.noItemFoundView = noItemFound;
	}

	/**
	 * To display virtual keyboard.
	 */
	public void showVirtualKeyboard() {
		// Waits 30 ms on a Timer thread before toggling the soft keyboard, then sends message 2
		// because view work cannot run on the timer thread. Cancelling inside run makes the timer
		// run once and lets its thread end.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timer.cancel();
				InputMethodManager inputManager = (InputMethodManager)AppMediaApplication.getInstance().getApplicationContext()
						.getSystemService(Activity.INPUT_METHOD_SERVICE);
				if (inputManager != null) {
					inputManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
					handler.sendEmptyMessage(2);
				}
			}
		}, 30);
	}

	@Override
	public void showData(List<AppCommonData> audiosObjList) {

	}

	/**
	 * Example: sortType "release" with sortAscending false becomes "temp". The first
	 * sortByReleaseDate sees a different type and sorts ascending; the second sees "release" and
	 * reverses the list to descending. An ascending sort needs only the one call. Any type other
	 * than release or acquired, "played" included, applies the title sort again.
	 */
	@Override
	public void sortResultantData(List<AppCommonData> searchResults) {
		if (searchResults != null) {
			this.searchResults = searchResults;
		}

		// resets the sort type so the current sort is applied again; a second call keeps descending order
		if ("release".equals(sortType)) {
			sortType = "temp";
			if (!sortAscending) {
				sortByReleaseDate();
			}
			sortByReleaseDate();
		} else if ("acquired".equals(sortType)) {
			sortType = "temp";
			if (!sortAscending) {
				sortByAcquiredDate();
			}
			sortByAcquiredDate();
		} else {
			sortType = "temp";
			if (!sortAscending) {
				sortByTitle();
			}
			sortByTitle();
		}
	}

	// this method performs the acquired date sort operation
	public final void sortByAcquiredDate()
	{
		// Choosing this header again switches direction by calling the sort wrapper with true or
		// false rather than reversing the list. A first selection always sorts with false and
		// marks the order ascending.
		playedDateHeading.setTextColor(getResources().getColor(R.color.sort_unselected));
		acquiredDateHeading.setTextColor(getResources().getColor(R.color.sort_selected));
		releaseDateHeading.setTextColor(getResources().getColor(R.color.sort_unselected));
		azHeading.setTextColor(getResources().getColor(R.color.sort_unselected));

		// acquired date sort option on click functionality
		if (!sortType.equals("acquired"))
		{
			sortType = "acquired";
			sortAscending = true;
			UtilitySorting.sortItemsByAcquiredDateWrapper(searchResults,false);
			acquiredDateSortIcon.setImageResource(R.drawable.up);
		}
		else
		{
			if (sortAscending)
			{
				UtilitySorting.sortItemsByAcquiredDateWrapper(searchResults,true);
				sortAscending = false;
				acquiredDateSortIcon.setImageResource(R.drawable.down);
			}
			else
			{
				UtilitySorting.sortItemsByAcquiredDateWrapper(searchResults,false);
				sortAscending = true;
				acquiredDateSortIcon.setImageResource(R.drawable.up);
			}
		}


		// Shows the reordered list before the other headers' icons are reset.
		setAdapter(searchResults);

		// setting sort icons in headers
		azSortIcon.setImageResource(R.drawable.no_sort);
		releaseDateSortIcon.setImageResource(R.drawable.no_sort);
		playedDateSortIcon.setImageResource(R.drawable.no_sort);

	}

	public final void setActionBarTitle(String title)
	{
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
	}

	// this method performs the title sort operation
	public final void sortByTitle()
	{

		// A first tap sorts by title and marks the order ascending. Tapping again reverses the
		// list in place instead of sorting again, which works because the list is already in title
		// order.
		playedDateHeading.setTextColor(getResources().getColor(R.color.sort_unselected));
		releaseDateHeading.setTextColor(getResources().getColor(R.color.sort_unselected));
		acquiredDateHeading.setTextColor(getResources().getColor(R.color.sort_unselected));
		azHeading.setTextColor(getResources().getColor(R.color.sort_selected));

		// title sort option on click functionality
		if (!sortType.equals("az"))
		{
			sortType = "az";
			sortAscending = true;
			azSortIcon.setImageResource(R.drawable.up);
			UtilitySorting.sortItemsByTitle(searchResults);
		}
		else
		{
			// Reversing keeps the list in title order, only flipped, and the flag and icon below
			// follow the new direction.
			Collections.reverse(searchResults);
			if (sortAscending)
			{
				sortAscending = false;
				azSortIcon.setImageResource(R.drawable.down);
			}
			else
			{
				sortAscending = true;
				azSortIcon.setImageResource(R.drawable.up);
			}
		}

		setAdapter(searchResults);

		// setting sort icons in headers
		releaseDateSortIcon.setImageResource(R.drawable.no_sort);
		acquiredDateSortIcon.setImageResource(R.drawable.no_sort);
		playedDateSortIcon.setImageResource(R.drawable.no_sort);
	}

	// this method performs the release date sort operation
	public final void sortByReleaseDate()
	{
		// Same pattern as the title sort: the first tap sorts ascending by release date, and each
		// tap after that reverses the current list in place.
		playedDateHeading.setTextColor(getResources().getColor(R.color.sort_unselected));
		releaseDateHeading.setTextColor(getResources().getColor(R.color.sort_selected));
		azHeading.setTextColor(getResources().getColor(R.color.sort_unselected));
		acquiredDateHeading.setTextColor(getResources().getColor(R.color.sort_unselected));

		// release date sort option on click functionality
		if (!sortType.equals("release"))
		{
			sortType = "release";
			sortAscending = true;
			releaseDateSortIcon.setImageResource(R.drawable.up);
			UtilitySorting.ascendingSortItemsByReleaseDate(searchResults);
		}
		else
		{
			Collections.reverse(searchResults);
			if (sortAscending)
			{
				sortAscending = false;
				releaseDateSortIcon.setImageResource(R.drawable.down);
			}
			else
			{
				sortAscending = true;
				releaseDateSortIcon.setImageResource(R.drawable.up);
			}
		}

		setAdapter(searchResults);

		// setting sort icons in headers
		azSortIcon.setImageResource(R.drawable.no_sort);
		acquiredDateSortIcon.setImageResource(R.drawable.no_sort);
		playedDateSortIcon.setImageResource(R.drawable.no_sort);
	}

	public void trackEvent(AppCommonData obj) {
		// Records the raw, untrimmed text of the field as the search keyword.
		String keyword = searchText.getText().toString();
		AnalyticsTracker.getInstance().trackSearchedItemOpenedEvent(getContext(), obj, keyword);
	}

	@Override
	public void broadCastEvent(ObjectType objectType, ChangeEvents event, String detailText) {

	}

	/**
	 * Same pattern as the acquired date sort: the wrapper's flag picks the direction, and a first
	 * selection sorts with false and marks the order ascending.
	 */
	public void setPlayedDateAndSort()
	{
		playedDateHeading.setTextColor(getResources().getColor(R.color.sort_selected));
		azHeading.setTextColor(getResources().getColor(R.color.sort_unselected));
		acquiredDateHeading.setTextColor(getResources().getColor(R.color.sort_unselected));
		releaseDateHeading.setTextColor(getResources().getColor(R.color.sort_unselected));

		// played date sort option on click functionality
		if (!sortType.equals("played"))
		{
			sortType = "played";
			sortAscending = true;
			playedDateSortIcon.setImageResource(R.drawable.up);
			UtilitySorting.sortItemsByPlayedDateWrapper(searchResults, false);
		}
		else
		{
			if (sortAscending)
			{
				UtilitySorting.sortItemsByPlayedDateWrapper(searchResults, true);
				sortAscending = false;
				playedDateSortIcon.setImageResource(R.drawable.down);
			}
			else
			{
				UtilitySorting.sortItemsByPlayedDateWrapper(searchResults, false);
				sortAscending = true;
				playedDateSortIcon.setImageResource(R.drawable.up);

			}
		}

		setAdapter(searchResults);

		// setting sort icons in headers
		azSortIcon.setImageResource(R.drawable.no_sort);
		acquiredDateSortIcon.setImageResource(R.drawable.no_sort);
		releaseDateSortIcon.setImageResource(R.drawable.no_sort);

	}

	private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
	{
		// Search, done and the Enter key-down all run the filter again without hiding the
		// keyboard.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
		{
			filterOutSearchResult(false);
		}
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs.
		return false;
	}

	public final void setEditorActionListener()
	{
		// A method reference lets the private onEditorAction serve as the listener.
		searchText.setOnEditorActionListener(this::onEditorAction);
	}
}
