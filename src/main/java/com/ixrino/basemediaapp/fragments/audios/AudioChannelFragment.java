/*
 * Shows the audio channel list for one tab, picked by the "indicator" argument: 0 is all, 1 is
 * purchased, 2 is saved. On activity creation it takes the shared audio data singleton and renders
 * the channels for that tab and the current filter. It then either refreshes the access token in
 * the background and waits for the result through a LiveData, or refreshes the list from the
 * server. Each finished fetch stops the pull-to-refresh spinner, requests recommendations and
 * sends the attributes call. onCreateView must run before onActivityCreated, because tab selection
 * and rendering use the buttons found in the action bar's custom view.
 */
package com.ixrino.basemediaapp.fragments.audios;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.RecommendationsActivity;
import com.ixrino.basemediaapp.adapters.ChannelAdapter;
import com.ixrino.basemediaapp.analytics.RecommendationSource;
import com.ixrino.basemediaapp.analytics.RecommendationsTracker;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonDataFetcher;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.Channel;
import com.ixrino.basemediaapp.common.data.DataManager;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.enums.RecommendationEvent;
import com.ixrino.basemediaapp.common.enums.RecommendationState;
import com.ixrino.basemediaapp.common.networkoperations.ServiceGenerator;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.DataUtility;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.config.GiftConstants;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.base.AppCommonChannelFragment;
import com.ixrino.basemediaapp.interfaces.LanguageToFragment;
import com.ixrino.basemediaapp.interfaces.OnTaskCompleted;
import com.ixrino.basemediaapp.interfaces.SupportsLanguage;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.listeners.ConnectionListener;
import com.ixrino.basemediaapp.listeners.RetrofitCallback;
import com.ixrino.basemediaapp.model.recommendations.Recommendation;
import com.ixrino.basemediaapp.model.response.CompleteResponse;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioAttributesData;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as its own click, item-click, pull-to-refresh and recommendations-response listener, so one
 * instance receives all of these callbacks.
 */
@SuppressLint({"ValidFragment", "HandlerLeak"})
public class AudioChannelFragment extends AppCommonChannelFragment implements View.OnClickListener, LanguageToFragment, SwipeRefreshLayout.OnRefreshListener, SupportsLanguage, ConnectionListener<CompleteResponse<List<Recommendation>>> {


    public ListView channelListView;
    public TableLayout searchHolder;
    public EditText searchEditText;
    public TextView noMoreTextView;
    public SharedAudioData audioData;

    public List<Channel> channels;
    public ChannelAdapter channelAdapter;

    public Button allButton, savedButton, myAudiosButton;


    // Selects which channel subset audioData returns and which tab button is highlighted; it
    // defaults to 0 when the arguments carry no "indicator".
    public int indicator = 0;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressAlert progressAlert;

    // Receives the result of the background token refresh, which may be null when offline;
    // observing it dismisses the progress alert and loads the list.
    public final MutableLiveData<Object> dataLiveData = new MutableLiveData<>();
    // Set by a user or broadcast refresh and passed to sendAttributesCall on the next data
    // arrival, then cleared, so only that one arrival carries it.
    public boolean refreshRequested = false;


    @Override
    public void broadCastEvent(ObjectType objectType, ChangeEvents event, String value) {
        // An audio REFRESH starts a flagged reload. An attributes change only re-renders while the
        // view exists, because showData touches the list and the tab buttons.
        if (objectType == ObjectType.AUDIO && event == ChangeEvents.REFRESH) {
            refreshRequested = true;
            menuRefresh();
        } else if (objectType == ObjectType.ATTRIBUTES_AUDIO && getView() != null) {
            showData();
            setLanguageViewEnabled(true);
        }
    }

    @Override
    public String getCallingFragmentName() {
        return ActivityMainView.AUDIO_TAG_NAME;
    }

    @NotNull
    @Override
    public String getFilterErrorString() {
        return getString(R.string.filtering_not_available_audios);
    }

    @Override
    @SuppressLint("NewApi")
    public void getRefreshDataListFromServer(boolean onThread, boolean updateUI) {

        // Hidden while fetching; setAdapter shows it again if the result is empty.
        if (noMoreTextView != null) {
            noMoreTextView.setVisibility(View.GONE);
        }

        // Favorites use the stored context; otherwise the hosting activity supplies it.
        Context context = (this.isFavorite()) ? this.getmContext() : this.getActivity();

        // onThread becomes fetchData's needToEraseCache and updateUI becomes showNetworkDialog.
        // With gifts on, the completion callback chains a gift audio fetch after the main one;
        // with gifts off, nothing follows.
        if (GiftConstants.IS_GIFT_ON) {
            this.fetchData(onThread, updateUI, this.audioData, context, context.getString(R.string.msg_common_data_fetcher_fetching_audios), this.createCompletionCallback(onThread, context));
        } else {
            this.fetchData(onThread, updateUI, this.audioData, context, context.getString(R.string.msg_common_data_fetcher_fetching_videos_without_steps), (OnTaskCompleted) null);
        }

        System.gc();

        // The superclass runs after the fetch has been started.
        super.getRefreshDataListFromServer(onThread, updateUI);
    }

    @Override
    public String getSelectedLanguage() {
        return UtilitySharedPreference.getInstance(getActivity()).getSelectedAudioLanguage();
    }

    // Must run before setListeners, which dereferences every view found here.
    public final void initViews(View view) {

        noMoreTextView = (TextView) view.findViewById(R.id.ui_audios_channel_no_more_text_list);
        channelListView = (ListView) view.findViewById(R.id.ui_audios_channel_audio_chanel_list);

        // audio search edit text holder
        searchHolder = (TableLayout) view.findViewById(R.id.ui_audios_channel_audio_search_holder);

        searchEditText = (EditText) view.findViewById(R.id.ui_audios_channel_audio_search_edit_text);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefresh);
        // Tints the pull-to-refresh spinner with the action bar color.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.actionbar_color));

    }

    // Both object types are registered so broadCastEvent sees audio refreshes and attribute
    // changes; this runs on every resume and is undone by removeAllListeners.
    public final void addAllListeners() {
        CommonListeners.getInstance().addListeners(this, ObjectType.AUDIO);
        CommonListeners.getInstance().addListeners(this, ObjectType.ATTRIBUTES_AUDIO);
    }

    // Asynchronous and only when recommendations are supported; the response comes back through
    // onSuccess because RetrofitCallback wraps this fragment as its ConnectionListener.
    public final void fetchRecommendations() {
        if (AppConfig.SUPPORTS_RECOMMENDATIONS) {
            UtilitySharedPreference instance = UtilitySharedPreference.getInstance(requireActivity());
            new ServiceGenerator().createAPIService(true)
                    .getRecommendations(instance.getLTDUserId(), "MP3")
                    .enqueue(new RetrofitCallback<>(this));
        }
    }

    public final boolean shouldShowRecommendations() {
        return UtilitySharedPreference.getInstance(getmContext()).shouldShowRecommendations();
    }

    // A non-empty list stores NEW_NO_POPUP and an empty one stores INVALID; for example, 3
    // recommendations give NEW_NO_POPUP and 0 give INVALID.
    public final void saveRecommendationState(@NonNull CompleteResponse<List<Recommendation>> completeResponse) {
        int size = completeResponse.getData().size();
        RecommendationState recState = size > 0 ? RecommendationState.NEW_NO_POPUP : RecommendationState.INVALID;
        UtilitySharedPreference.getInstance(getmContext()).saveRecommendationState(recState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        try {
            // Bundle.getInt yields 0 for a missing key, so a fragment without this argument opens
            // on the all tab. The indicator is read before updateTabSelection uses it.
            this.indicator = getArguments().getInt("indicator");
            updateTabSelection();
            // Must be assigned before showData and refreshListIfNeeded, which both read it.
            this.audioData = SharedAudioData.getInstance();

            showData();
            // An expired token goes through the background token refresh before loading; otherwise
            // the list is fetched only if it is empty or stale.
            if (isAccessTokenExpired()) {
                loadDataIfSessionValid();
            } else {
                refreshListIfNeeded();
            }
            // Switching to the purchased tab replaces this fragment unless indicator is already 1.
            if (this.isfromMessaginApp()) {
                showPurchasedTab();
            }
        } catch (InflateException e) {
            TabController.exitApplicationDueToErrorOccur();
            DebugHelper.printException(e);
        }
    }

    public final void removeAllListeners() {
        CommonListeners.getInstance().removeListeners(this, ObjectType.AUDIO);
        CommonListeners.getInstance().removeListeners(this, ObjectType.ATTRIBUTES_AUDIO);
    }

    @Override
    public void onClick(View v) {


        // One handler serves the search field, its holder and the three tab buttons; a view that
        // matches none of them does nothing.
        if (v.equals(searchHolder) || v.equals(searchEditText)) {
            openSearch();
        } else if (v.equals(allButton)) {
            showAllTab();
        } else if (v.equals(myAudiosButton)) {
            showPurchasedTab();
        } else if (v.equals(savedButton)) {
            showSavedTab();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onEvent to receive RecommendationEvent; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_refresh_menu, menu);
    }


    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.setmContext(this.getActivity());
        // The tab buttons live in a custom action bar view, so the action bar is switched to
        // custom display and its buttons are bound before setListeners sets listeners on them.
        View rootView = inflater.inflate(R.layout.ui_audios_channel, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(R.layout.ui_channel_top_buttons);  //setting the custom view
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        View customView = ((AppCompatActivity) getActivity()).getSupportActionBar().getCustomView();

        initActionBarViews(customView);


        initViews(rootView);
        setListeners();
        if (AppConfig.SUPPORTS_FILTER) {
            // mAttributesData set here is what onDataReceived later passes to sendAttributesCall.
            this.mAttributesData = SharedAudioAttributesData.INSTANCE;
            this.setupActionBarTitle();
        }
        return rootView;
    }

    @Override
    public void onDataReceived() {
        super.onDataReceived();
        // Stops the spinner once data has arrived, then asks for recommendations and attributes.
        swipeRefreshLayout.setRefreshing(false);
        fetchRecommendations();
        sendAttributesCall(mAttributesData, refreshRequested);
        // Cleared after use, so later arrivals send the attributes call without the refresh flag.
        refreshRequested = false;
    }

    @Override
    public void onDestroy() {
        channelListView = null;
        removeAllListeners();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    // EventBus's default delivery runs on the posting thread, so rendering is moved onto the UI
    // thread.
    @Subscribe
    public void onEvent(RecommendationEvent recommendationEvent) {
        if (recommendationEvent == RecommendationEvent.REFRESH_CATEGORIES) {
            requireActivity().runOnUiThread(this::showData);
        }
    }

    // A failed recommendations request leaves the stored state and the list unchanged.
    @Override
    public void onFailure() {
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

        // Position 0 opens recommendations only while the preference says to show them; otherwise
        // every position, 0 included, is treated as a channel.
        if ((pos == 0) && shouldShowRecommendations()) {
            openRecommendations();
        } else {
            onChannelClick(pos);
        }

    }

    public final void onChannelClick(int pos) {
        // A channel with sub categories loads its sub channels into audioData and opens the sub
        // category screen titled with its name; any other channel opens its sub channel screen
        // directly.
        if (audioData.isSubCategoriesExist(pos)) {
            audioData.setSubAudioChannels(pos);
            Channel channel = audioData.getAllChannelOfIndicator(indicator, getFilterCriteria()).get(pos);

            openSubCategories(channel.getName());
        } else {
            openSubChannel(pos);
        }
    }

    public final void openRecommendations() {
        setRecommendationSourceManual();
        Intent intent = new Intent(getActivity(), RecommendationsActivity.class);
        intent.putExtra("contentType", "MP3");
        startActivity(intent);
    }

    public final void setRecommendationSourceManual() {
        RecommendationsTracker.INSTANCE.setSource(RecommendationSource.getMANUAL());
    }

    public final void openSubCategories(String channelName) {
        AudioSubCategoriesFragment audioSubCategoriesFragment = new AudioSubCategoriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", channelName);
        audioSubCategoriesFragment.setArguments(bundle);
        openActivityInTab(audioSubCategoriesFragment);
    }


    public final void openSubChannel(int pos) {
        AudiosSubChannelFragment audiosSubChannelFragment = new AudiosSubChannelFragment();
        Bundle bundle = new Bundle();
        // On the saved tab the list position is turned into the channel's index within audioData;
        // the other tabs pass the list position as it is.
        if (indicator == 2) {
            bundle.putInt("position", audioData.getIndexOfChannel(channels.get(pos)));
        } else {
            bundle.putInt("position", pos);
        }
        bundle.putInt("indicator", indicator);
        audiosSubChannelFragment.setArguments(bundle);

        openActivityInTab(audiosSubChannelFragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Focus goes to the empty-list label when it is shown, otherwise to the list.
        if (noMoreTextView.getVisibility() == View.VISIBLE) {
            noMoreTextView.requestFocus();
        } else {
            channelListView.requestFocus();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; the reload runs through menuRefresh with the
        // refresh flag set.
        swipeRefreshLayout.setRefreshing(false);
        refreshRequested = true;
        menuRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are re-added on every resume and removed in onDestroy or before switching to
        // the saved or purchased tab.
        addAllListeners();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the current search text under "search" when there is any.
        if (searchEditText != null && searchEditText.getText() != null) {
            outState.putString("search", searchEditText.getText().toString());

        }
        super.onSaveInstanceState(outState);
    }

    public final void observeDataChanges() {
        // Bound to the view's lifecycle owner, so it can only be called once the view exists.
        dataLiveData.observe(getViewLifecycleOwner(), this::onLiveDataChanged);
    }

    // The posted value is ignored: whether or not the token refresh succeeded, the alert is
    // dismissed and the list is loaded.
    private void onLiveDataChanged(Object loggedInUser) {
        progressAlert.dismiss();
        refreshListIfNeeded();
    }

    public final void loadDataIfSessionValid() {
        // Runs the refresh only while the token is still expired. The progress alert is created
        // before the observer, because the observer dismisses it.
        if (isAccessTokenExpired()) {
            showProgressAlert();
            observeDataChanges();
            runBackgroundTask();
        }
    }

    public final void runBackgroundTask() {
        Activity activity = getActivity();
        BGWorkerDefiner bgWorker = createBackgroundWorker();
        // The worker runs with the current activity, which performInBackground and finalResult
        // also use.
        BGWorkerExecutor bgWorkerExecutor = new BGWorkerExecutor(bgWorker, activity, false);
        bgWorkerExecutor.executeOnExecutor();
    }

    public final void refreshListIfNeeded() {
        // With no channels it fetches without erasing the cache and with the network dialog. With
        // channels already shown, only a stale list on the all tab is refetched, erasing the cache
        // and showing no dialog.
        if (channels == null || channels.size() <= 0) {
            getRefreshDataListFromServer(false, true);
        } else if (audioData.needToRefreshList() && indicator == 0) {
            getRefreshDataListFromServer(true, false);
        }
    }

    public final void fetchData(boolean needToEraseCache, boolean showNetworkDialog, DataManager<?> dataManager, Context context, String message, OnTaskCompleted completionCallback) {

        // The fragment's handler is passed so the fetcher can report back to it;
        // completionCallback may be null.
        AsyncCommonDataFetcher team = new AsyncCommonDataFetcher(context, dataManager, needToEraseCache, message, showNetworkDialog, false, getHandler(), completionCallback);

        team.executeOnExecutor();

    }

    @NotNull
    public final BGWorkerDefiner createBackgroundWorker() {
        // The background step force-refreshes the token only when the network is available and
        // returns null otherwise. postValue hands the result to the main thread for observers, and
        // finalResult logs the user out if the session has expired.
        return new BGWorkerDefiner() {
            @Override
            public Object performInBackground() {
                boolean isNetWorkAvailable = SMNetworkUtility.isNetworkAvailable(getActivity());
                if (isNetWorkAvailable) {
                    return SMNetworkUtility.forceRefreshAccessToken(getActivity());
                }
                return null;
            }

            @Override
            public void callback(Object response) {
                getDataLiveData(AudioChannelFragment.this).postValue(response);
            }

            @Override
            public void finalResult() {
                AppUtil.logoutUserIfSessionExpired(getActivity());
            }
        };
    }

    public void setAdapter() {

        // The first non-empty list creates the adapter and later lists update it, re-attaching it
        // if the list view has lost it. An empty or null list clears the adapter and shows the
        // empty label.
        if (channels != null && channels.size() > 0) {
            if (channelAdapter == null) {

                channelAdapter = new ChannelAdapter(channels);
                channelListView.setAdapter(channelAdapter);

            } else {

                if (channelListView != null && channelListView.getAdapter() == null) {
                    channelListView.setAdapter(channelAdapter);
                }

                channelAdapter.setUpdatedData(channels);
                channelAdapter.notifyDataSetChanged();
            }
            noMoreTextView.setVisibility(View.GONE);
        } else {
            if (channelAdapter != null) {
                channelAdapter.clear();
                channelAdapter.notifyDataSetChanged();
            }

            noMoreTextView.setVisibility(View.VISIBLE);
            noMoreTextView.requestFocus();
        }

    }

    public final void setListeners() {
        channelListView.setFocusable(true);
        channelListView.requestFocus();
        channelListView.setOnItemClickListener(this);
        searchHolder.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
        allButton.setOnClickListener(this);
        savedButton.setOnClickListener(this);
        myAudiosButton.setOnClickListener(this);
        // All tabs start unselected; showData and updateTabSelection select the right one
        // afterwards.
        allButton.setSelected(false);
        savedButton.setSelected(false);
        myAudiosButton.setSelected(false);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void showData(List<AppCommonData> data) {
        showData();
    }

    // Gives the anonymous background worker access to the LiveData.
    public static MutableLiveData getDataLiveData(AudioChannelFragment fragment) {
        return fragment.dataLiveData;
    }

    @NonNull
    public final OnTaskCompleted createCompletionCallback(final boolean onThread, final Context context) {
        // onThread reaches loadGiftAudios as its needToClearCache.
        return () -> loadGiftAudios(context, onThread);
    }

    private void loadGiftAudios(Context context, boolean needToClearCache) {
        if (context != null) {
            // If the main list went stale meanwhile, it is refetched instead. Otherwise gift
            // audios are fetched with no dialog, message or callback, erasing the cache on first
            // use or when forced, and purchasable gift courses are fetched too.
            if (audioData.needToRefreshList()) {
                getRefreshDataListFromServer(true, false);
            } else {

                boolean proceed = isFirstTimeOrForced(needToClearCache, context);

                fetchData(proceed, false, SharedGiftAudioData.getInstance(), context, null, null);
                DataUtility.fetchPurchasableGiftCourses();
            }
        }
    }

    public final boolean isFirstTimeOrForced(boolean needToClearCache, Context context) {
        // True on the gift data's first use for this context or when clearing was requested.
        return SharedGiftAudioData.getInstance().isFirstTime(context) || needToClearCache;
    }

    @Override
    public void updateFilter(@NotNull String preferenceName) {
        showData();
    }


    public final void initActionBarViews(View customView) {
        // These buttons are found in the action bar's custom view, not in the fragment layout.
        allButton = (Button) customView.findViewById(R.id.ui_tab_audio_main_btn_all);
        allButton.setText(getmContext().getString(R.string.st_tab_main_btn_all_audios));
        savedButton = (Button) customView.findViewById(R.id.ui_audios_channel_tab_audio_main_btn_saved);
        myAudiosButton = (Button) customView.findViewById(R.id.ui_audios_channel_tab_audio_main_btn_my_audios);

    }

    @Override
    public void showData() {
        // Indicator 1 leaves the buttons as they are; every tab then reloads channels for the
        // current filter and rebinds the adapter.
        if (indicator == 0) {
            allButton.setSelected(true);
            savedButton.setSelected(false);
        } else if (indicator == 2) {
            allButton.setSelected(false);
            savedButton.setSelected(true);
        }

        channels = audioData.getAllChannelOfIndicator(indicator, getFilterCriteria());

        setAdapter();
    }

    public final void showAllTab() {

        // Does nothing when the all tab is already shown; otherwise it replaces this fragment with
        // a new one for indicator 0.
        if (indicator != 0) {
            indicator = 0;
            final Fragment audioChannelFragment = new AudioChannelFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("indicator", 0);
            audioChannelFragment.setArguments(bundle);
            replaceFragment(audioChannelFragment, true);
        }
    }

    public final void showSavedTab() {

        if (indicator != 2) {
            indicator = 2;
            final Fragment audiosSavedFragment = new AudiosSavedFragment(indicator);
            Bundle bundle = new Bundle();
            bundle.putInt("indicator", 2);
            audiosSavedFragment.setArguments(bundle);

            // Listeners are removed first so this fragment stops receiving audio broadcasts once
            // it is replaced.
            removeAllListeners();

            replaceFragment(audiosSavedFragment, true);
        }
    }

    public final void showPurchasedTab() {

        if (indicator != 1) {
            indicator = 1;

            final Fragment audiosPurchasedFragment = new AudiosPurchasedFragment(1);
            // Reuses this fragment's own bundle, creating one if it has none, as the purchased
            // fragment's arguments.
            if (this.getBundle() == null) {
                this.setBundle(new Bundle());
            }
            this.getBundle().putInt("indicator", 1);
            audiosPurchasedFragment.setArguments(this.getBundle());
            removeAllListeners();
            replaceFragment(audiosPurchasedFragment, true);
        }
    }

    public final void openSearch() {

        // The search screen gets audioData's filtered content list through its constructor, and
        // DATA_TO_SEARCH is put in as null.
        AudioSearchFragment audioSearchFragment = new AudioSearchFragment(this.audioData.getFilteredContentList());
        audioSearchFragment.setShowKeyboard(true);
        Bundle bundle = new Bundle();
        bundle.putInt("indicator", 0);
        bundle.putSerializable("intent_object_type", ObjectType.AUDIO);
        bundle.putSerializable("DATA_TO_SEARCH", null);
        audioSearchFragment.setArguments(bundle);

        openActivityInTab(audioSearchFragment);
    }


    public final void showProgressAlert() {

        progressAlert = new ProgressAlert(getActivity(), null,
                getString(R.string.fetching_data)).show();
    }

    public final boolean isAccessTokenExpired() {
        long currentTime = new Date().getTime();
        UtilitySharedPreference sharedPreference = UtilitySharedPreference.getInstance(getActivity());
        // A missing expiry reads as 0, which is always at or below the threshold, so no stored
        // expiry counts as expired.
        long accessTokenExpiryTime =
                sharedPreference.getSharedPreferences()
                        .getLong("CLOUD_MLM_ACCESS_TOKEN_EXPIRY_TIME_PREF_NAME",
                                0);
        long differenceOfTimeForOneMinBuffer = 60;
        // Expired when the stored expiry is at or before now minus the buffer; for example, expiry
        // 1,000,000 and now 1,000,100 give 1,000,000 <= 1,000,040, which is true.
        return accessTokenExpiryTime <= (currentTime - differenceOfTimeForOneMinBuffer);
    }

    public final void updateTabSelection() {
        // Highlights exactly one button for indicators 0, 1 and 2; any other value leaves the
        // buttons untouched.
        if (indicator == 0) {
            allButton.setSelected(true);
            savedButton.setSelected(false);
            myAudiosButton.setSelected(false);
        } else if (indicator == 2) {
            allButton.setSelected(false);
            savedButton.setSelected(true);
            myAudiosButton.setSelected(false);
        } else if (indicator == 1) {
            allButton.setSelected(false);
            savedButton.setSelected(false);
            myAudiosButton.setSelected(true);

        }
    }

    @Override
    public void onSuccess(CompleteResponse<List<Recommendation>> completeResponse) {
        onRecommendationsResponse(completeResponse);
    }

    public final void onRecommendationsResponse(CompleteResponse<List<Recommendation>> completeResponse) {
        // The state is stored first, then the list is re-rendered.
        saveRecommendationState(completeResponse);
        showData();
    }

    @Override
    @NotNull
    public String getPreferenceName() {
        // The preference key under which the selected audio language is stored.
        return "SELECTED_AUDIO_LANGUAGE";
    }
}
