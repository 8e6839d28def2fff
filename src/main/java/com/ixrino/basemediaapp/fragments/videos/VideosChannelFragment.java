/*
 * Shows the top-level list of video channels for one indicator value and opens the sub-category,
 * sub-channel, search, saved and purchased screens from it. onCreateView binds the views,
 * including all/saved/purchased buttons placed in a custom action-bar view. onActivityCreated then
 * registers this fragment with CommonListeners for VIDEO and ATTRIBUTES_VIDEO events, reads the
 * indicator, shows the channels already in SharedVideoData and fetches from the server only when
 * needed. Fetch results and broadcast events come back through onDataReceived and broadCastEvent,
 * which end in showData: it reads the channels for the current indicator and filter and updates
 * the adapter. Listeners are removed on destroy, and some are removed before handing the tab to
 * the saved or purchased screen.
 */
package com.ixrino.basemediaapp.fragments.videos;

import android.annotation.SuppressLint;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.ChannelAdapter;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonDataFetcher;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.Channel;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.base.AppCommonChannelFragment;
import com.ixrino.basemediaapp.interfaces.LanguageToFragment;
import com.ixrino.basemediaapp.interfaces.OnTaskCompleted;
import com.ixrino.basemediaapp.interfaces.SupportsLanguage;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoAttributesData;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * This class represents ui of the channel list of videos,
 * Fetches the videos data for populating list of channels
 * Have search edit text which opens search fragment when clicked.
 *
 *
 */
@SuppressLint({"ValidFragment", "HandlerLeak"})
public class VideosChannelFragment extends AppCommonChannelFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, LanguageToFragment, SupportsLanguage {
    public ListView channelList;
    public ChannelAdapter adapter;
    public Button allButton;
    public TableLayout searchHolder;
    public Button savedButton;
    public Button purchasedButton;
    public EditText searchEditText;
    public SwipeRefreshLayout swipeRefresh;
    // Selects which channel set is shown: the tab methods pass 0 for all, 1 for purchased and 2
    // for saved. Any nonzero value keeps loadInitialData from fetching.
    public int indicator = 0;
    public SharedVideoData sharedData;
    public TextView noMoreText;
    public List<Channel> channels;
    public Intent intent;
    // Set by pull-to-refresh and by a VIDEO REFRESH broadcast. onDataReceived passes it to
    // sendAttributesCall and then clears it, so later loads are not treated as refreshes.
    public boolean refreshRequested = false;

    //region Lifecycle Methods

    public VideosChannelFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        try {

            // Drops any receivers left registered for both types before this instance adds itself,
            // so it starts as the only registered receiver for them.
            CommonListeners.getInstance().removeAllListeners(ObjectType.VIDEO);
            CommonListeners.getInstance().removeAllListeners(ObjectType.ATTRIBUTES_VIDEO);

            registerListeners();

            setmContext(getActivity());

            // Bundle.getInt returns 0 when the key is missing, which shows the all list; a null
            // arguments bundle would throw here.
            this.indicator = getArguments().getInt("indicator");
            // Uses the buttons found in onCreateView, which runs before onActivityCreated.
            selectInitialTab();

            // sharedData must be set before showData and loadInitialData, since both read it.
            sharedData = SharedVideoData.getInstance();

            // The cached channels appear first, and loadInitialData then uses those channels to
            // decide whether to call the server.
            showData();

            loadInitialData();

            // Runs last, so that any switch to the purchased tab happens after this fragment is
            // fully set up.
            handleMessagingOrigin();

        } catch (InflateException e) {
            TabController.exitApplicationDueToErrorOccur();
            DebugHelper.printException(e);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.equals(searchHolder) || view.equals(searchEditText)) {
            openSearch();

        } else if (view.equals(allButton)) {
            openAllTab();

        } else if (view.equals(savedButton)) {
            openSavedTab();

        } else if (view.equals(purchasedButton)) {
            openPurchasedTab();
        }
    }

    // Completion callback of the fetch started in getRefreshDataListFromServer. It starts a second
    // fetch that includes attributes only if the shared data still reports the list as stale, and
    // it does nothing when the captured context is null.
    private void refreshIfNeeded(Context context) {

        if (null != context) {
            if (sharedData.needToRefreshList()) {
                getRefreshDataListFromServer(true, false);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_refresh_menu, menu);
    }

    @Override
    @NotNull
    public String getPreferenceName() {
        return "SELECTED_VIDEO_LANGUAGE";
    }

    @Override
    public String getCallingFragmentName() {
        return ActivityMainView.VIDEO_TAG_NAME;
    }

    public final void handleMessagingOrigin() {
        if (isfromMessaginApp()) {
            openPurchasedTab();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        final View v = inflater.inflate(R.layout.ui_videos_channel_ui, container, false);
        // The action bar is switched to a custom view holding the tab buttons, which must exist
        // before onActivityCreated selects a tab.
        ActionBar actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionbar.setCustomView(R.layout.ui_channel_top_buttons);
        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        initializeTopButtons(actionbar.getCustomView());

        bindViews(v);

        // mAttributesData is only set when filtering is supported; onDataReceived passes it to
        // sendAttributesCall.
        if (AppConfig.SUPPORTS_FILTER) {
            mAttributesData = SharedVideoAttributesData.INSTANCE;
            setupActionBarTitle();
        }

        return v;

    }

    @Override
    public void onDataReceived() {
        // Stops the pull-to-refresh spinner no matter what started the load.
        swipeRefresh.setRefreshing(false);
        super.onDataReceived();

        // Checks again against the new data whether another fetch is needed, then requests
        // attributes, flagged with whether this load was a refresh.
        loadInitialData();
        sendAttributesCall(mAttributesData, refreshRequested);
        refreshRequested = false;
    }


    @Override
    public void onDestroy() {
        // Removes this fragment from both event types before teardown, so no later broadcast
        // reaches a destroyed fragment.
        unregisterListeners();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        onChannelSelected(position);
    }

    @Override
    public void onRefresh() {
        // Hides the spinner at once; menuRefresh does the reload, and the flag tells
        // onDataReceived that this was a refresh.
        swipeRefresh.setRefreshing(false);
        refreshRequested = true;
        menuRefresh();
    }

    //endregion

    //region Listers & Receivers

    @Override
    public void broadCastEvent(ObjectType objectType, ChangeEvents event, String filterString) {

        // A VIDEO REFRESH event reloads the same way as pull-to-refresh. An ATTRIBUTES_VIDEO event
        // only redraws from the shared data and re-enables the language control, and it is skipped
        // when there is no view, because showData touches views.
        if (objectType == ObjectType.VIDEO && event == ChangeEvents.REFRESH) {

            refreshRequested = true;

            menuRefresh();
        } else if (objectType == ObjectType.ATTRIBUTES_VIDEO && getView() != null) {

            showData();
            setLanguageViewEnabled(true);
        }
    }
    //endregion

    //region Views

    public final void initializeTopButtons(View view) {
        allButton = (Button) view.findViewById(R.id.ui_tab_audio_main_btn_all);
        savedButton = (Button) view.findViewById(R.id.ui_audios_channel_tab_audio_main_btn_saved);
        purchasedButton = (Button) view.findViewById(R.id.ui_audios_channel_tab_audio_main_btn_my_audios);
        purchasedButton.setText(getString(R.string.st_tab_video_main_btn_my_videos));

        allButton.setOnClickListener(this);
        savedButton.setOnClickListener(this);
        purchasedButton.setOnClickListener(this);

        // All three buttons start unselected; selectInitialTab and showData mark the active one
        // later.
        allButton.setSelected(false);
        savedButton.setSelected(false);
        purchasedButton.setSelected(false);

    }

    public final void registerListeners() {
        CommonListeners.getInstance().addListeners(this, ObjectType.VIDEO);
        CommonListeners.getInstance().addListeners(this, ObjectType.ATTRIBUTES_VIDEO);
    }

    public final void loadInitialData() {
        // Example: indicator 0 with 5 cached channels fetches again, with attributes and no
        // dialog, only when the shared data says the list is stale. Indicator 0 with no channels
        // does a full fetch, without attributes and with a progress dialog. Any nonzero indicator
        // never fetches here.
        if ((channels != null && channels.size() > 0) || indicator != 0) {
            if (sharedData.needToRefreshList() && indicator == 0) {
                getRefreshDataListFromServer(true, false);
            }
        } else {
            getRefreshDataListFromServer(false, true);
        }
    }

    /**
     * Initializes all views to be used in fragment
     *
     * @param view Objects of all views opened in video module
     */
    public final void bindViews(View view) {
        /*Text view shown when there is no data in the list*/
        noMoreText = (TextView) view.findViewById(R.id.ui_videos_channel_no_more_text_list);

        channelList = (ListView) view.findViewById(R.id.ui_videos_channel_chanel_list);
        channelList.setFocusable(true);
        channelList.requestFocus();
        channelList.setOnItemClickListener(this);

        /*Video search holder used to provide search on video list*/
        searchHolder = (TableLayout) view.findViewById(R.id.ui_videos_channel_video_search_holder);
        searchEditText = (EditText) view.findViewById(R.id.ui_videos_channel_search_edit_text);
        searchHolder.setOnClickListener(this);
        searchEditText.setOnClickListener(this);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.actionbar_color));
        swipeRefresh.setOnRefreshListener(this);
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @NotNull
    @Override
    public String getFilterErrorString() {
        return getString(R.string.filtering_not_available_videos);
    }

    @SuppressLint("NewApi")
    @Override
    public void getRefreshDataListFromServer(boolean needToDownloadAttributes, boolean showDialog) {
        super.getRefreshDataListFromServer(needToDownloadAttributes, showDialog);

        // Hides the empty-state text while the load runs; setAdapter shows it again if the result
        // is empty.
        if (noMoreText != null) {
            noMoreText.setVisibility(View.GONE);
        }

        // Uses getmContext() when isFavorite() is true and the activity otherwise; the same
        // context is captured by the completion callback.
        Context context = isFavorite() ? getmContext() : getActivity();
        // The fetcher fills sharedData, gets this fragment's handler, and when it finishes runs
        // the callback that checks again for a stale list.
        new AsyncCommonDataFetcher(context, sharedData, needToDownloadAttributes,
                context.getString(R.string.msg_common_data_fetcher_fetching_videos), showDialog,
                true, getHandler(), createRefreshCallback(context)).executeOnExecutor();

        System.gc();
    }

    @Override
    public String getSelectedLanguage() {
        return UtilitySharedPreference.getInstance(getActivity()).getSelectedVideoLanguage();
    }

    @NonNull
    public final OnTaskCompleted createRefreshCallback(Context context) {
        // The context is captured here, and refreshIfNeeded checks it for null when the task
        // completes.
        return () -> refreshIfNeeded(context);
    }

    @Override
    public void showData(List<AppCommonData> list) {
        showData();
    }

    public final void onChannelSelected(int position) {
        // A channel with sub-categories makes the shared data point at them before
        // VideoSubCategoriesFragment reads them; other channels open the sub-channel screen
        // directly. The title is read at the same position from the list for the current indicator
        // and filter, so that list has to match the rows shown.
        if (sharedData.isSubCategoriesExist(position)) {
            sharedData.setSubVideoChannels(position);
            String title = sharedData.getAllChannelOfIndicator(indicator, getFilterCriteria()).get(position).getName();
            openSubCategories(title);
        } else {
            openSubChannel(position);
        }
    }

    public final void openSubCategories(String title) {
        VideoSubCategoriesFragment fragment = new VideoSubCategoriesFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        fragment.setArguments(b);
        openActivityInTab(fragment);
    }

    /**
     * Sets the adapter.
     */
    public void setAdapter() {
        // Uses the same three cases as the sub-categories screen: create the adapter on the first
        // non-empty list, otherwise reattach it if needed and push the new data, and on a null or
        // empty list clear the rows and show noMoreText.
        if (channels != null && channels.size() > 0) {
            if (adapter == null) {
                adapter = new ChannelAdapter(channels);
                channelList.setAdapter(adapter);
            } else {
                if (channelList.getAdapter() == null) {
                    channelList.setAdapter(adapter);
                }
                adapter.setUpdatedData(channels);
                adapter.notifyDataSetChanged();
            }
            noMoreText.setVisibility(View.GONE);
        } else {
            if (adapter != null) {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
            noMoreText.setVisibility(View.VISIBLE);
            noMoreText.requestFocus();
        }
    }

    public Intent getIntent() {
        return intent;
    }

    public final void openSubChannel(int position) {
        VideosSubChannelFragment fragment = new VideosSubChannelFragment();
        Bundle b = new Bundle();

        // The saved list is a subset, so a row position is converted to the channel's index in the
        // full shared list. Example: saved row 0 may be channel 4 overall, and 4 is passed.
        if (indicator == 2) {
            b.putInt("position", sharedData.getIndexOfChannel(this.channels.get(position)));
        } else {
            b.putInt("position", position);
        }

        b.putInt("indicator", indicator);
        fragment.setArguments(b);
        openActivityInTab(fragment);
    }

    public final void openAllTab() {
        // Does nothing when All is already selected; otherwise a new instance with indicator 0
        // replaces this one.
        if (!allButton.isSelected()) {
            allButton.setSelected(true);
            savedButton.setSelected(false);
            Fragment fragment = new VideosChannelFragment();
            Bundle b = new Bundle();
            b.putInt("indicator", 0);
            fragment.setArguments(b);
            replaceFragment(fragment, true);
        }
    }

    @Override
    public void updateFilter(@NotNull String criteria) {
        showData();
    }

    public final void openPurchasedTab() {
        // Reuses this fragment's stored bundle, creating one if it is missing, with indicator 1,
        // and removes both listener types before the replacement.
        if (!purchasedButton.isSelected()) {
            Fragment fragment = new VideosPurchasedFragment();
            if (getBundle() == null) {
                setBundle(new Bundle());
            }
            getBundle().putInt("indicator", 1);
            fragment.setArguments(getBundle());
            unregisterListeners();
            replaceFragment(fragment, true);
        }
    }

    public final void openSavedTab() {
        // Only the VIDEO listener is removed here; ATTRIBUTES_VIDEO stays registered until
        // unregisterListeners runs.
        if (!savedButton.isSelected()) {
            allButton.setSelected(false);
            savedButton.setSelected(true);
            Fragment fragment = new VideosSavedFragment();
            Bundle b = new Bundle();
            b.putInt("indicator", 2);
            fragment.setArguments(b);
            CommonListeners.getInstance().removeListeners(this, ObjectType.VIDEO);
            replaceFragment(fragment, true);
        }
    }

    /**
     * Opens the video search fragment
     */
    public final void openSearch() {
        // The search covers the shared filtered content list, not just the channels visible here.
        List<AppCommonData> list = sharedData.getFilteredContentList();
        VideoSearchFragment searchActivity = new VideoSearchFragment(list);
        searchActivity.setShowKeyboard(true);
        Bundle bun = new Bundle();
        bun.putInt("indicator", 11);
        bun.putSerializable("intent_object_type", ObjectType.VIDEO);
        bun.putSerializable("DATA_TO_SEARCH", null);
        searchActivity.setArguments(bun);
        openActivityInTab(searchActivity);
    }

    public final void unregisterListeners() {
        CommonListeners.getInstance().removeListeners(this, ObjectType.VIDEO);
        CommonListeners.getInstance().removeListeners(this, ObjectType.ATTRIBUTES_VIDEO);
    }

    // Only indicator 0 selects a button here; other values leave all three unselected until
    // showData runs.
    public final void selectInitialTab() {
        if (this.indicator == 0) {
            allButton.setSelected(true);
            savedButton.setSelected(false);
            purchasedButton.setSelected(false);
        }
    }

    @Override
    public void showData() {
        // Indicator 1 leaves the button states unchanged.
        if (this.indicator == 0) {
            allButton.setSelected(true);
            savedButton.setSelected(false);
        } else if (this.indicator == 2) {
            allButton.setSelected(false);
            savedButton.setSelected(true);
        }
        // Reads the channels again on every call using the current filter criteria, so a filter
        // change or attributes event only needs to call this method.
        channels = sharedData.getAllChannelOfIndicator(indicator, getFilterCriteria());
        setAdapter();
    }

    /**
     * Set data indicator selecting which channels are shown
     *
     * @param indicator Integer value,
     *                  Usages :
     *                  0 - all channels
     *                  1 - purchased
     *                  2 - saved
     */
    public void setmIndicator(int indicator) {
        // Takes effect at the next showData; onActivityCreated overwrites it with the value from
        // the arguments.
        this.indicator = indicator;
    }

    //endregion
}
