/*
 * Shows the videos of a single channel, or of a purchased, sub-category or "my videos" set, in a
 * flat list or, when CEP sections are both supported and enabled, in a list grouped into sections.
 * onCreateView inflates the layout, binds the views and attaches click listeners.
 * onActivityCreated then registers with CommonListeners, takes the SharedVideoData singleton,
 * reads the arguments and calls showData, which picks a list by indicator, sorts it and hands it
 * to setAdapter. Clicking an item opens VideosDetailsFragment. Tab buttons replace this fragment
 * with another one after unregistering it. Swipe or broadcast refreshes go through menuRefresh.
 */
package com.ixrino.basemediaapp.fragments.videos;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.SectionListAdapter;
import com.ixrino.basemediaapp.adapters.SectionListItem;
import com.ixrino.basemediaapp.adapters.videos.ChannelVideosAdapter;
import com.ixrino.basemediaapp.adapters.videos.ChannelVideosAdapterForSection;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonDataFetcher;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.Channel;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.base.AppCommonChannelFragment;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData;
import com.ixrino.basemediaapp.model.videos.VideoData;
import com.ixrino.basemediaapp.views.SectionListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("ValidFragment")
public class VideosSubChannelFragment extends AppCommonChannelFragment implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    public ListView videoListView;
    /**
     * The list now on display, assigned by showData and passed as is to the sort handlers and to
     * the search fragment.
     */
    public List<AppCommonData> videos;
    public ChannelVideosAdapter videosAdapter;
    public Channel channel;
    /**
     * Read by bindViews and setAdapter together with AppConfig.SUPPORTS_CEP_SECTIONS to choose
     * between the section list and the flat list, so it must be set before onCreateView runs.
     */
    public boolean cepEnabled;
    public LinearLayout searchHolder;
    public SectionListAdapter sectionListAdapter;
    public ChannelVideosAdapterForSection sectionAdapter;
    /**
     * Mode taken from the "indicator" argument; the code tests 1 (purchased list, my-videos tab),
     * 2 (saved tab), 6 (my videos), 20 (sub-category) and otherwise treats it as a channel list;
     * -1 until arguments are read.
     */
    public int indicator = -1;
    public String title = "";
    public boolean isMyVideos;
    public Button allTabButton;
    public Button savedTabButton;
    public Button myVideosTabButton;
    public String skuId;
    public SharedVideoData sharedVideoData;
    public ImageButton clearButton;
    public EditText searchEditText;
    public ImageButton searchButton;
    /**
     * Index into SharedVideoData's complete channel list, read from arguments or, for indicator 6,
     * set to the last channel.
     */
    public int position = -1;
    public TextView noMoreText;
    public SwipeRefreshLayout swipeRefreshLayout;
    public String subCategoryId = "";
    public boolean isFirstTime;
    /**
     * Shared click handler given to both the section list view and each new SectionListAdapter.
     */
    public AdapterView.OnItemClickListener listener;
    public SectionListView sectionListView;

    /**
     * The lambda forwards to onSectionItemClick, so the same handler works for the view wiring in
     * setListeners and for every adapter built in showSectionList.
     */
    public VideosSubChannelFragment() {
        listener = (parent, view, itemPosition, id) -> onSectionItemClick(parent, view, itemPosition, id);
    }

    /**
     * use to show sections list
     *
     * @param videoslist
     */
    private void showSectionList(List<AppCommonData> videoslist) {
        // The inner section adapter is created once and refilled on later calls, so its sort type
        // and data are updated in place.
        if (sectionAdapter == null) {
            sectionAdapter = new ChannelVideosAdapterForSection(getmContext(),
                    buildSectionItems(videoslist));
        } else {
            sectionAdapter.setNewVideosData(buildSectionItems(videoslist));
        }

        sectionAdapter.setSortType(getSortType());
        sectionAdapter.notifyDataSetChanged();

        // A new wrapping SectionListAdapter is built and attached on every call, so the view
        // always shows the freshly built items with the current listener.
        sectionListAdapter = new SectionListAdapter(
                (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE), sectionAdapter);
        sectionListAdapter.setOnItemClickListener(listener);
        sectionListView.setAdapter(sectionListAdapter);

    }

    /**
     * use to build the section items for the videos, each video in its
     * section, and sort them by section
     *
     * @param videoslist
     */

    private List<SectionListItem> buildSectionItems(
            List<AppCommonData> videoslist) {
        List<SectionListItem> items = new ArrayList<SectionListItem>();
        // Each entry lands in exactly one section: a VideoData whose isCep is true goes under
        // "CEP", while everything else, including non-VideoData items, goes under "Other Videos".
        for (AppCommonData video : videoslist) {
            if (video instanceof VideoData && ((VideoData) video).isCep()) {
                items.add(new SectionListItem(video, "CEP"));
            } else {
                items.add(new SectionListItem(video, "Other Videos"));
            }
        }
        // The section order in the view comes entirely from this comparator, which groups items by
        // their section label.
        Collections.sort(items, SMUtility.getSectionListItemComparator());
        return items;
    }

    /**
     * use to read the data from argument
     *
     * @param bundle
     */
    private void readPosition(Bundle bundle) {

        // Bundle.getInt gives 0 when the key is absent, so a missing position means the first
        // channel.
        position = bundle.getInt("position");
        // With position 0 and indicator 0 the sort becomes "played"; with indicator 1 the current
        // sort type is kept.
        if (position == 0 && indicator != 1) {
            setSortType("played");
        }
    }

    /**
     * opens the detail of a video clicked in the sections list
     */
    private void onSectionItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
        // The wrapping adapter can return entries that are not SectionListItem, such as section
        // headers; clicks on those do nothing.
        if (sectionListAdapter.getItem(itemPosition) instanceof SectionListItem) {
            openVideoDetail((AppCommonData) ((SectionListItem) sectionListAdapter.getItem(itemPosition)).getItem());
        }
    }

    /**
     * bind views
     */
    public final void bindViews(View v) {
        // The "no more" text starts hidden and takes focus; setAdapter later shows it when the
        // list is empty.
        noMoreText = (TextView) v
                .findViewById(R.id.ui_videos_channel_no_more_text_list);
        noMoreText.setVisibility(View.GONE);
        noMoreText.setFocusable(true);
        noMoreText.requestFocus();
        sectionListView = (SectionListView) v
                .findViewById(R.id.ui_videos_channel_section_list_view);
        searchHolder = (LinearLayout) v
                .findViewById(R.id.ui_search_holder);
        videoListView = (ListView) v
                .findViewById(R.id.ui_video_channel_video_lists);

        // In section mode only the flat list is hidden. Otherwise the section container and the
        // section list view are hidden, and showVideoList makes the flat list visible.
        if (AppConfig.SUPPORTS_CEP_SECTIONS && cepEnabled) {
            videoListView.setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.ui_videos_channel_listView).setVisibility(
                    View.GONE);
            sectionListView.setVisibility(View.GONE);
        }
        clearButton = (ImageButton)v.findViewById(R.id.ui_search_btn_clear);
        searchEditText = (EditText)v.findViewById(R.id.ui_search_edit_text);
        searchEditText.setHint(getString(R.string.hint_search_by_video_title_or_description));
        // The field is made unfocusable so a tap reaches onClick and opens the search screen
        // instead of starting text entry.
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);

        searchButton = (ImageButton)v.findViewById(R.id.ui_search_search_btn);
        // These sort controls live in the base class; setListeners and onClick depend on them
        // being set here first.
        this.setrLaZ((RelativeLayout) v.findViewById(R.id.ui_search_rl_a_z));
        this.setrLAcquiredDate((RelativeLayout) v.findViewById(R.id.ui_search_rl_acquired_date));
        this.setrLReleaseDate((RelativeLayout) v.findViewById(R.id.ui_search_rl_release_date));
        this.setTvAcquiredDate((TextView) v.findViewById(R.id.acquired_date_heading));
        this.setTvAz((TextView) v.findViewById(R.id.a_z_heading));
        this.setTvReleaseDate((TextView) v.findViewById(R.id.release_date_heading));
        this.setImAz((ImageView) v.findViewById(R.id.a_z_button));
        this.setImAcquiredDate((ImageView) v.findViewById(R.id.acquired_date_button));
        this.setImReleaseDate((ImageView) v.findViewById(R.id.release_date_button));
        this.setTvPlayedDate((TextView) v.findViewById(R.id.ui_search_tv_played_date));
        this.setrLPlayedDate((RelativeLayout) v.findViewById(R.id.ui_search_rl_played_date));
        this.setImPlayedDate((ImageView) v.findViewById(R.id.ui_search_iv_played_date_icon));

        swipeRefreshLayout = (SwipeRefreshLayout) v
                .findViewById(R.id.pullToRefresh);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(
                R.color.actionbar_color));
    }

    /**
     * use to select all tab
     */
    private void selectAllTab() {

        // Clicking the tab that is already selected does nothing; otherwise the selection flips
        // and this fragment is replaced.
        if (!allTabButton.isSelected()) {
            allTabButton.setSelected(true);
            savedTabButton.setSelected(false);
            Fragment videosChannelFragment = new VideosChannelFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("indicator", 0);
            videosChannelFragment.setArguments(bundle);
            // Only the VIDEO registration is dropped before the replace; the GIFT_AUDIO one stays
            // until onBackButtonPressed or onDestroy.
            CommonListeners.getInstance()
                    .removeListeners(this, ObjectType.VIDEO);
            replaceFragment(videosChannelFragment, true);
        }
    }

    /**
     * use to select my videos tab
     */
    private void selectMyVideosTab() {

        // Unlike the other two tab handlers, this one changes no button selection states before
        // replacing the fragment.
        if (!myVideosTabButton.isSelected()) {

            Fragment videosPurchasedFragment = new VideosPurchasedFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("indicator", 1);
            CommonListeners.getInstance()
                    .removeListeners(this, ObjectType.VIDEO);
            videosPurchasedFragment.setArguments(bundle);
            replaceFragment(videosPurchasedFragment, true);
        }
    }

    /**
     * use to select saved tab
     */
    private void selectSavedTab() {

        if (!savedTabButton.isSelected()) {
            allTabButton.setSelected(false);
            savedTabButton.setSelected(true);
            Fragment videosSavedFragment = new VideosSavedFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("indicator", 2);
            CommonListeners.getInstance()
                    .removeListeners(this, ObjectType.VIDEO);
            videosSavedFragment.setArguments(bundle);
            replaceFragment(videosSavedFragment, true);
        }
    }

    /**
     * use to clear the adapter
     */
    private void clearAdapter() {
        // Acts only on the flat-list adapter; the section list is left as it is.
        if (videosAdapter != null) {
            videosAdapter.notifyDataSetInvalidated();
            videoListView.removeAllViewsInLayout();
        }
    }

    /**
     * set cep enabled
     *
     * @param cepEnabled
     */
    public void setCepEnabled(boolean cepEnabled) {
        this.cepEnabled = cepEnabled;
    }

    @Override
    public void broadCastEvent(ObjectType objectType, ChangeEvents event,
                               String uniqueId) {
        // Only a VIDEO REFRESH event triggers a reload; GIFT_AUDIO events reach this fragment but
        // are ignored here.
        if (objectType == ObjectType.VIDEO) {
            if (event == ChangeEvents.REFRESH) {
                menuRefresh();
            }
        }
    }

    @Override
    public String getCallingFragmentName() {
        return ActivityMainView.VIDEO_TAG_NAME;
    }

    public AdapterView.OnItemClickListener getListener() {
        return listener;
    }

    @SuppressLint("NewApi")
    @Override
    public void getRefreshDataListFromServer(boolean isNextUrl,
                                             boolean forceRefresh) {
        // Hides the empty-list text while new data loads; the null check covers calls made before
        // bindViews.
        if (noMoreText != null) {
            noMoreText.setVisibility(View.GONE);
        }
        // The fetcher fills sharedVideoData, fetching the next page when isNextUrl is true, and
        // reports back through getHandler.
        AsyncCommonDataFetcher dataFetcher = new AsyncCommonDataFetcher(
                getmContext(), sharedVideoData, isNextUrl, getmContext()
                .getString(
                        R.string.msg_common_data_fetcher_fetching_videos),
                forceRefresh, getHandler());
        dataFetcher.executeOnExecutor(new Void[0]);
        System.gc();
        // The base-class step runs after the asynchronous fetch has been started.
        super.getRefreshDataListFromServer(isNextUrl, forceRefresh);
    }

    public int getmIndicator() {
        return indicator;
    }

    public SharedVideoData getmSharedVideoData() {
        return sharedVideoData;
    }

    public List<AppCommonData> getmVideos() {
        return videos;
    }

    public ChannelVideosAdapter getmVideosAdapter() {
        return videosAdapter;
    }

    /**
     * initialize top buttons
     */
    public void initializeTopButtons(View customView) {
        allTabButton = (Button) customView
                .findViewById(R.id.ui_tab_audio_main_btn_all);
        savedTabButton = (Button) customView
                .findViewById(R.id.ui_audios_channel_tab_audio_main_btn_saved);
        myVideosTabButton = (Button) customView
                .findViewById(R.id.ui_audios_channel_tab_audio_main_btn_my_audios);
        // The layout's third button carries an audio id, so its label is overwritten with the
        // video text.
        myVideosTabButton
                .setText(getString(R.string.st_tab_video_main_btn_my_videos));
        allTabButton.setOnClickListener(this);
        savedTabButton.setOnClickListener(this);
        myVideosTabButton.setOnClickListener(this);
        // All tabs start deselected; updateTabSelection selects one only for indicator 1 or 2.
        allTabButton.setSelected(false);
        savedTabButton.setSelected(false);
        myVideosTabButton.setSelected(false);
    }

    /**
     * clear videos
     */
    public final void clearVideos() {
        if (videosAdapter != null) {
            videosAdapter.clear();
            videosAdapter.notifyDataSetChanged();
        }
    }

    /**
     * read the arguments
     */
    public final void readArguments() {
        // getArguments must be non-null here. For indicator 1 or 2, initializeTopButtons must
        // already have run, because updateTabSelection touches the tab buttons.
        Bundle bundle = getArguments();
        indicator = bundle.getInt("indicator");
        // subCategoryId is used only when indicator is 20.
        subCategoryId = bundle.getString("sub_category_id");
        title = bundle.getString("title");
        updateTabSelection();

        // Indicator 6 skips reading position and sets the "my videos" title instead.
        if (indicator != 6) {
            readPosition(bundle);
        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
                    getmContext()
                            .getString(R.string.st_tab_video_main_btn_my_videos));

            if (sharedVideoData.isMyVideos()) {
                List<Channel> channels = sharedVideoData.getCompleteChannels();
                if (channels != null && channels.size() > 0) {
                    // Example: with four channels in my-videos mode, position becomes 3, the last
                    // channel.
                    position = channels.size() - 1;
                }
            }
            isMyVideos = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // This order matters: listeners are registered, then the singleton is taken before
            // readArguments, which reads sharedVideoData for indicator 6, then isFirstTime is set
            // before showData fills the list.
            CommonListeners.getInstance()
                    .addListeners(this, ObjectType.VIDEO);
            CommonListeners.getInstance().addListeners(this, ObjectType.GIFT_AUDIO);
            sharedVideoData = SharedVideoData.getInstance();
            readArguments();
            isFirstTime = true;
            showData();
        } catch (InflateException e) {
            TabController.exitApplicationDueToErrorOccur();
            DebugHelper.printException(e);
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        // Unregisters both event types and invalidates the flat list; returning false leaves the
        // back press to the caller.
        CommonListeners.getInstance().removeListeners(this, ObjectType.VIDEO);
        CommonListeners.getInstance().removeListeners(this, ObjectType.GIFT_AUDIO);
        clearAdapter();
        return false;
    }

    @Override
    public void onClick(View view) {
        // The search checks come first: the search holder, the button and the edit text all open
        // the search screen.
        if(isSearchView(view)) {
            openSearchActivity();
        } else if (view.equals(allTabButton)) {
            selectAllTab();
        } else if (view.equals(savedTabButton)) {
            selectSavedTab();
        } else if (view.equals(myVideosTabButton)) {
            selectMyVideosTab();
        } else if (view.equals(this.getrLaZ())) {
            // Each sort control hands the current videos list to its base-class sort handler.
            setAzAndSort(videos);
        } else if (view.equals(this.getrLAcquiredDate())) {
            setAcquiredDateAndSort(videos);
        } else if (view.equals(this.getrLReleaseDate())) {
            setReleaseDateAndSort(videos);
        } else if (view.equals(this.getrLPlayedDate())) {
            setPlayedDateAndSort(videos);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_refresh_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.ui_videos_channel_videos_ui,
                container, false);
        // The context must be set and the views bound before setListeners, which attaches
        // listeners to those views.
        setmContext(getActivity());
        setActionbarOptions();
        bindViews(v);
        setListeners();

        return v;
    }

    @Override
    public void onDestroy() {
        // Both registrations made in onActivityCreated are removed here, even if a tab switch
        // already dropped the VIDEO one.
        CommonListeners.getInstance()
                .removeListeners(this, ObjectType.VIDEO);
        CommonListeners.getInstance()
                .removeListeners(this, ObjectType.GIFT_AUDIO);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Positions in the flat list map directly onto the adapter's items.
        openVideoDetail(videosAdapter.getItem(position));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag means openSkuVideo acts on a messaging-app launch only until the
        // fragment is paused.
        setIsfromMessaginApp(false);
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once; the reload itself runs through the activity's menuRefresh,
        // skipped when the fragment is detached.
        swipeRefreshLayout.setRefreshing(false);
        if (getActivity() != null) {
            ((ActivityMainView) getActivity()).menuRefresh();
        }
    }

    @Override
    public void onResume() {
        // Sub-category mode titles the bar from the "title" argument; other modes use the channel
        // name, looked up once and kept.
        if (indicator == 20) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        } else {
            if (channel == null) {
                loadChannel();
            }
            if (channel != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
                        channel.getName());
            }

        }
        super.onResume();
    }

    private void setListeners() {
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
        videoListView.setOnItemClickListener(this);
        sectionListView.setOnItemClickListener(listener);
        this.getrLaZ().setOnClickListener(this);
        this.getrLReleaseDate().setOnClickListener(this);
        this.getrLAcquiredDate().setOnClickListener(this);
        this.getrLPlayedDate().setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    public final boolean isSearchView(View view) {
        // True for any of the three search views.
        return view.equals(searchButton) || view.equals(searchEditText) || view.equals(searchHolder);
    }

    public void openSearchActivity() {

        // The search fragment receives the current videos list; indicator 11 and a null
        // DATA_TO_SEARCH go in its arguments.
        VideoSearchFragment videoSearchFragment = new VideoSearchFragment(
                videos);
        videoSearchFragment.setShowKeyboard(true);
        Bundle bundle = new Bundle();
        bundle.putInt("indicator", 11);
        bundle.putSerializable("intent_object_type",
                ObjectType.VIDEO);
        bundle.putSerializable("DATA_TO_SEARCH", null);

        videoSearchFragment.setArguments(bundle);
        openActivityInTab(videoSearchFragment);
    }

    public void openVideoDetail(AppCommonData video) {

        VideosDetailsFragment videosDetailsFragment = new VideosDetailsFragment();

        Bundle bundle = new Bundle();
        // The detail position is the video's index in the full shared list, not its place in the
        // list shown here; indexOf returns -1 for a video that is absent.
        bundle.putInt("position",
                sharedVideoData.getAllDataList().indexOf(video));
        bundle.putInt("type", indicator);
        bundle.putBoolean("ismyvideo", isMyVideos);
        videosDetailsFragment.setArguments(bundle);
        openActivityInTab(videosDetailsFragment);
    }

    public final void openSkuVideo() {
        // Acts only after a messaging-app launch: it looks up the sku in the shared data and opens
        // that video, or shows a toast when nothing matches.
        if (isfromMessaginApp()) {

            AppCommonData data = sharedVideoData.getSpecificContentFromSku(skuId);
            if (data != null) {
                openVideoDetail(data);
            } else {
                UtilityToastAndDialog.getInstance(getmContext()).showToast(getmContext(),
                        getString(R.string.msg_no_access_to_content));
            }
        }
    }

    public void setActionBarCustomView() {

        final ActionBar actionBar = ((AppCompatActivity) getActivity())
                .getSupportActionBar();

        // DISPLAY_SHOW_CUSTOM replaces the other display flags, so the title gives way to the tab
        // layout, whose buttons are bound next.
        actionBar.setCustomView(R.layout.ui_channel_top_buttons);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        View customView = actionBar.getCustomView();
        initializeTopButtons(customView);
    }

    /**
     * Shows the title with an up arrow and no custom view; onCreateView calls this.
     */
    public void setActionbarOptions() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_TITLE);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(
                true);
    }

    @Override
    public void setAdapter(List<AppCommonData> videos) {

        // A null or empty list hides the flat list, clears its adapter and shows the "no more"
        // text; the section list's visibility is not changed in that branch.
        if (videos != null && videos.size() > 0) {

            if (AppConfig.SUPPORTS_CEP_SECTIONS && cepEnabled) {
                showSectionList(videos);

            } else {
                showVideoList(videos);
            }
            noMoreText.setVisibility(View.GONE);
            // The sku video opens only after a non-empty list has been displayed.
            openSkuVideo();
        } else {
            videoListView.setVisibility(View.GONE);
            clearVideos();
            noMoreText.setVisibility(View.VISIBLE);
        }

    }

    public void setIsFirstTime(boolean isFirstTime) {
        this.isFirstTime = isFirstTime;
    }

    public void setListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * set sku id
     *
     * @param skuId
     */
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setmIndicator(int mIndicator) {
        this.indicator = mIndicator;
    }

    public void setmVideos(List<AppCommonData> mVideos) {
        this.videos = mVideos;
    }

    @Override
    public void showData() {
        // Branches are checked in order. Example: indicator 20 with an empty subCategoryId falls
        // to the third branch and loads getChannelVideos(position, 20). Indicator 6 outside
        // my-videos mode leaves videos as it was.
        if (indicator == 1) {
            videos = sharedVideoData.getPurchasedDataList(getFilterCriteria());
        } else if (indicator == 20 && !subCategoryId.isEmpty()) {
            videos = sharedVideoData.getVideoListBySubCategories(subCategoryId);
        } else if (indicator != 6) {
            videos = sharedVideoData.getChannelVideos(position, indicator);
        } else if (sharedVideoData.isMyVideos()) {
            videos = sharedVideoData.getChannelVideos(position, indicator);

        }
        sortResultantData(videos);
        setAdapter(videos);
    }

    public void showDialogMessage(String message) {
        UtilityToastAndDialog.showDialogMessage(getmContext(), message);

    }

    /**
     * update tab selection by indicator
     */
    public final void updateTabSelection() {
        // Only indicators 2 and 1 change the tab states; any other value leaves them as
        // initializeTopButtons set them.
        if (indicator == 2) {
            allTabButton.setSelected(false);
            savedTabButton.setSelected(true);
            myVideosTabButton.setSelected(false);

        } else if (indicator == 1) {
            allTabButton.setSelected(false);
            savedTabButton.setSelected(false);
            myVideosTabButton.setSelected(true);
        }
    }

    /**
     * load channel
     */
    public final void loadChannel() {
        // For indicators other than 6, position must be a valid index into the complete channel
        // list; an empty or null list leaves channel unset.
        if (indicator != 6
                && sharedVideoData != null) {
            List<Channel> channels = sharedVideoData.getCompleteChannels();
            if (channels != null && channels.size() > 0) {
                channel = channels.get(position);
            }

        }
    }

    /**
     * set video adapter
     *
     * @param result
     */
    @SuppressWarnings("unchecked")
    public final void showVideoList(List<AppCommonData> result) {

        // A reused adapter is attached again if the view has none, then refilled. isFirstTime is
        // cleared only on this path, that is, from the second display onward.
        if (videosAdapter != null) {
            if (videoListView.getAdapter() == null) {
                videoListView.setAdapter(videosAdapter);
            }
            videosAdapter.setNewVideosData(result);
            videosAdapter.notifyDataSetChanged();
            if (isFirstTime) {
                isFirstTime = false;

            }
        } else {
            // The first display creates the adapter and attaches it straight away.
            videosAdapter = new ChannelVideosAdapter(
                    result);

            videoListView.setAdapter(videosAdapter);
        }
        // The sort type is applied after the data on every call, then the flat list is shown and
        // the section list hidden.
        videosAdapter.setSortType(getSortType());
        videosAdapter.notifyDataSetChanged();
        sectionListView.setVisibility(View.GONE);
        videoListView.setVisibility(View.VISIBLE);
    }

}
