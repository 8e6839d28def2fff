package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.SectionListAdapter;
import com.ixrino.basemediaapp.adapters.SectionListItem;
import com.ixrino.basemediaapp.adapters.audios.AudioListAdapter;
import com.ixrino.basemediaapp.adapters.audios.AudioListAdapterForSection;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonDataFetcher;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.FilterUtility;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.config.GiftConstants;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.audios.AudioChannelFragment;
import com.ixrino.basemediaapp.fragments.audios.AudioDetailsFragment;
import com.ixrino.basemediaapp.fragments.audios.AudioSearchFragment;
import com.ixrino.basemediaapp.fragments.audios.AudiosPurchasedFragment;
import com.ixrino.basemediaapp.fragments.audios.AudiosSavedFragment;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.interfaces.LanguageToFragment;
import com.ixrino.basemediaapp.interfaces.SupportsLanguage;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.attributes.Attribute;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedAttributesData;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioAttributesData;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.views.SectionListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressLint({"ValidFragment", "DefaultLocale", "HandlerLeak"})
public abstract class AudioTabFragment extends AppFragment implements View.OnClickListener, ChangeObserver, LanguageToFragment,
        SwipeRefreshLayout.OnRefreshListener, SupportsLanguage {

    public AudioListAdapter audioAdapter;
    // Stays -1 (no tab) until a constructor or the "indicator" argument sets it.
    public int currentTab = -1;
    public boolean isFirstLoad = true;
    public Button allTabButton, purchasedTabButton, savedTabButton;
    public ImageButton searchButton, clearSearchButton;
    public EditText searchEditText;
    public LinearLayout searchHolder;
    public List<AppCommonData> dataList;
    public TextView emptyText;
    public SharedAudioData sharedData;
    public ListView audioListView;
    public String mediaLinkId;
    public SharedAudioAttributesData attributesData;
    public boolean refreshPending = false;
    public SwipeRefreshLayout refreshLayout;
    public SectionListAdapter sectionAdapter;
    public SectionListView sectionListView;
    public AudioListAdapterForSection sectionAudioAdapter;

    public AudioTabFragment() {
    }

    public AudioTabFragment(int currentTab) {
        this.currentTab = currentTab;
    }

    @Override
    public boolean attributesModelIsValid() {
        return attributesData.isDataAvilable();
    }

    /**
     * Refreshes the audio list on a refresh event for audios and redisplays the data
     * when audio attributes have changed.
     *
     * @param notifiedFor  specifies the type of object for which event is triggered.
     * @param changeEvents the kind of change that was notified
     */
    @Override
    public void broadCastEvent(ObjectType notifiedFor, ChangeEvents changeEvents, String fromWhere) {
        // refreshPending is later passed to sendAttributesCall() as showLoadingView, so the
        // attributes fetch after this refresh shows its loading view.
        if (notifiedFor == ObjectType.AUDIO && changeEvents == ChangeEvents.REFRESH) {
            refreshPending = true;
            menuRefresh();
        } else if (notifiedFor == ObjectType.ATTRIBUTES_AUDIO) {
            // Listener events can arrive while no view exists; showing data then would touch views
            // that are not there.
            if (getView() != null) {
                showData(sharedData.getAllDataList());
                setLanguageViewEnabled(true);
            }
        }
    }

    @Override
    public String getCallingFragmentName() {
        return ActivityMainView.AUDIO_TAG_NAME;
    }

    @Override
    public String getDisplayedLanguage() {
        // An empty stored value means no language was chosen, so the default language is used.
        String savedLanguage = UtilitySharedPreference.getInstance(getmContext()).getSelectedAudioLanguage();
        return ("".equals(savedLanguage) ? getDefaultLanguage() : savedLanguage);
    }

    @NotNull
    @Override
    public String getPreferenceName() {
        return "SELECTED_AUDIO_LANGUAGE";
    }

    @NotNull
    @Override
    public String getFilterErrorString() {
        return getString(R.string.filtering_not_available_audios);
    }


    /**
     * This method will start async task to refresh the downloads list by downloading new data
     * from the server in Background thread.
     *
     * @param isForcedRefresh whether to skip the stored list and fetch from the server
     * @param showDialog      whether the fetcher shows its progress dialog
     */
    @SuppressLint("NewApi")
    public final void getRefreshDataListFromServer(boolean isForcedRefresh, boolean showDialog) {
        setRefreshActionButtonState(true);
        if (emptyText != null) {
            emptyText.setVisibility(TextView.GONE);
        }
        boolean isFromMessageApp = UtilitySharedPreference.getInstance(getmContext()).getIsFromMessaginApp();
        // Favorite screens use the stored context; other screens use the hosting activity.
        Context context = isFavorite() ? getmContext() : getActivity();

        // The gift-style message is used only when gifting is on and the app was not opened from
        // the messaging app.
        AsyncCommonDataFetcher refreshData = new AsyncCommonDataFetcher(context, sharedData,
                isForcedRefresh, (!isFromMessageApp && GiftConstants.IS_GIFT_ON)
                ? context.getString(R.string.msg_common_data_fetcher_fetching_audios) : context.getString(R.string.msg_common_data_fetcher_fetching_videos_without_steps), showDialog, getHandler());
        refreshData.executeOnExecutor();
        System.gc();
    }

    /**
     * Register listener to receive event when data is synced with server
     */
    public final void registerListeners() {
        CommonListeners.getInstance().addListeners(this, ObjectType.AUDIO);
        CommonListeners.getInstance().addListeners(this, ObjectType.GIFT_AUDIO);
        CommonListeners.getInstance().addListeners(this, ObjectType.ATTRIBUTES_AUDIO);
    }

    /**
     * This method is used to initialize views of audio fragment.
     *
     * @param view inflated root view
     */
    public final void initViews(View view) {
        emptyText = (TextView) view.findViewById(R.id.ui_audios_channel_no_more_text_list);
        audioListView = (ListView) view.findViewById(R.id.ui_audios_parent_mp3MusicList);
        sectionListView = (SectionListView) view.findViewById(R.id.ui_audios_parent_section_list_view);
        // With sections off, both section views are removed. With sections on, the plain list is
        // INVISIBLE: it keeps its layout space but is not shown, and the section list is used.
        if (!AppConfig.SUPPORTS_CEP_SECTIONS) {
            sectionListView.setVisibility(View.GONE);
            view.findViewById(R.id.ui_audios_parent_listView).setVisibility(View.GONE);
        } else {
            audioListView.setVisibility(View.INVISIBLE);
        }
        searchHolder = (LinearLayout) view.findViewById(R.id.ui_search_holder);
        clearSearchButton = (ImageButton) view.findViewById(R.id.ui_search_btn_clear);
        searchEditText = (EditText) view.findViewById(R.id.ui_search_edit_text);
        searchEditText.setHint(getString(R.string.hint_search_by_audio_title_or_description));
        searchButton = (ImageButton) view.findViewById(R.id.ui_search_search_btn);
        // The search field cannot take focus, so a tap reaches onClick() and opens the search
        // screen instead of the keyboard.
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        setrLaZ((RelativeLayout) view.findViewById(R.id.ui_search_rl_a_z));
        setrLAcquiredDate((RelativeLayout) view.findViewById(R.id.ui_search_rl_acquired_date));
        setrLReleaseDate((RelativeLayout) view.findViewById(R.id.ui_search_rl_release_date));
        setTvAcquiredDate((TextView) view.findViewById(R.id.acquired_date_heading));
        setTvPlayedDate((TextView) view.findViewById(R.id.ui_search_tv_played_date));
        setrLPlayedDate((RelativeLayout) view.findViewById(R.id.ui_search_rl_played_date));
        setImPlayedDate((ImageView) view.findViewById(R.id.ui_search_iv_played_date_icon));
        setTvAz((TextView) view.findViewById(R.id.a_z_heading));
        setTvReleaseDate((TextView) view.findViewById(R.id.release_date_heading));
        setImAz((ImageView) view.findViewById(R.id.a_z_button));
        setImAcquiredDate((ImageView) view.findViewById(R.id.acquired_date_button));
        setImReleaseDate((ImageView) view.findViewById(R.id.release_date_button));
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.actionbar_color));
    }

    /**
     * This method will first check whether there is any need for refreshing data
     * by server, if needed then will get DataListFromServer
     */
    public final void refreshIfNeeded() {
        // A null list triggers a first-time fetch on any tab. An empty list or stale data triggers
        // a fetch only on the all tab (0). The second argument is true only for the first-time
        // fetch.
        if (dataList == null || (dataList.size() <= 0 && currentTab == 0)) {
            getRefreshDataListFromServer(false, true);
        } else if (sharedData.needToRefreshList() && currentTab == 0) {
            getRefreshDataListFromServer(false, false);
        }
    }

    /**
     * This method will be used to store the media id read from the bundle
     */
    public final void readMediaLinkId() {
        // The linked media id is read only when the app was opened from the messaging app and the
        // key is present.
        if (this.getBundle() != null && isfromMessaginApp() && getBundle().containsKey(
                "media_link_id")) {
            mediaLinkId = getBundle().getString("media_link_id");
        }
    }


    // Splits items into the "CEP" and "Other Audios" sections. Anything that is not an AudioData
    // goes to "Other Audios". The result is then sorted, and an empty input gives an empty list.
    public final List<SectionListItem> toSectionItems(List<AppCommonData> items) {
        List<SectionListItem> sectionListItems = (new ArrayList());
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            AppCommonData commonData = (AppCommonData) iterator.next();

            if ((commonData instanceof AudioData) && ((AudioData) commonData).isCep())
                sectionListItems.add(new SectionListItem(commonData, "CEP"));
            else
                sectionListItems.add(new SectionListItem(commonData, "Other Audios"));

        }
        Collections.sort(sectionListItems, SMUtility.getSectionListItemComparator());
        return sectionListItems;
    }


    /**
     * This method will check whether app is opened from share link then
     * open the audio details screen for the linked content
     */
    public final void handleSharedLink() {
        if (isfromMessaginApp() && !isFirstLoad) {
            AppCommonData dataObject = sharedData.getSpecificContentFromSku(mediaLinkId);
            if (dataObject != null) {
                openAudioDetailSecreen(dataObject);
            } else {
                UtilityToastAndDialog.getInstance(getmContext()).showToast(getmContext(), getString(R.string.msg_no_access_to_content));
            }
        }
        // The messaging-app flag is cleared on every call, whether or not a link was opened or the
        // toast was shown.
        UtilitySharedPreference.getInstance(getmContext()).setFromMessaginApp(false);
    }

    /**
     * This method is used to refresh the current list
     */
    public final void menuRefresh() {
        getRefreshDataListFromServer(true, false);
    }

    /**
     * This method will first find the views for all tabs then set text for the all tab
     *
     * @param view custom action bar view
     */
    public final void initTabButtons(View view) {
        allTabButton = (Button) view.findViewById(R.id.ui_tab_audio_main_btn_all);
        allTabButton.setText(getmContext().getString(R.string.st_tab_main_btn_all_audios));
        savedTabButton = (Button) view.findViewById(R.id.ui_audios_channel_tab_audio_main_btn_saved);
        purchasedTabButton = (Button) view.findViewById(R.id.ui_audios_channel_tab_audio_main_btn_my_audios);
    }

    /**
     * This method is used to check whether selected view is search area or not
     *
     * @param view selected view
     * @return true if action is in search area otherwise false
     */
    public final boolean isSearchView(View view) {
        return view.equals(searchEditText) || view.equals(searchHolder) || view.equals(searchButton);
    }

    /**
     * Reads the selected tab from the arguments, shows its data, restores the search text
     * and refreshes the data from the server if needed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // A missing "indicator" key reads as 0 (the all tab). Null arguments are not caught,
            // since only InflateException is handled below.
            currentTab = getArguments().getInt("indicator");

            updateTabButtons();
            // sharedData must be assigned before showData(), which reads from it.
            sharedData = SharedAudioData.getInstance();
            showData(currentTab);
            if (savedInstanceState != null && savedInstanceState.containsKey("search")) {
                searchEditText.setText("" + savedInstanceState.getString("search"));
            }
            refreshIfNeeded();
        } catch (InflateException exception) {
            // The application exits first and the exception is logged afterwards.
            TabController.exitApplicationDueToErrorOccur();
            DebugHelper.printException(exception);
        }
    }

    /**
     * This method handles clicks on the search area, the tab buttons and the sort options
     *
     * @param view the view which was clicked
     */
    @Override
    public void onClick(View view) {
        if (isSearchView(view)) {
            openSearchActivity();
        } else if (view.equals(allTabButton)) {
            openChannelTab();
        } else if (view.equals(purchasedTabButton)) {
            openPurchasedTab();
        } else if (view.equals(savedTabButton)) {
            openSavedTab();
        } else if (view.equals(getrLaZ())) {
            setAzAndSort(dataList);
        } else if (view.equals(getrLAcquiredDate())) {
            setAcquiredDateAndSort(dataList);
        } else if (view.equals(getrLReleaseDate())) {
            setReleaseDateAndSort(dataList);
        } else if (view.equals(getrLPlayedDate())) {
            setPlayedDateAndSort(dataList);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readMediaLinkId();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_refresh_menu, menu);
    }

    /**
     * This method will called when fragment create its UI ,
     * this method will inflated the view for respective layout and set the references
     * for its children
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View detailsView = inflater.inflate(R.layout.ui_audios_parent, container, false);
        setmContext(getActivity());
        setActionBarOptions();
        initViews(detailsView);
        setListeners();
        if (AppConfig.SUPPORTS_FILTER) {
            // Assigned only when filtering is supported; attributesModelIsValid() dereferences it.
            attributesData = SharedAudioAttributesData.INSTANCE;
            setupActionBarTitle();
        }
        return detailsView;
    }


    /**
     * Called when refreshed content is received; requests the audio attributes next
     */
    @Override
    public void onDataReceived() {
        setRefreshActionButtonState(false);
        // The audio call is marked finished before the attributes fetch starts.
        ActivityMainView.getCallInProgress().remove(ActivityMainView.AUDIO_TAG_NAME);
        sendAttributesCall(attributesData, refreshPending);
        refreshPending = false;
    }

    // Created when the fragment is constructed, so this Handler is bound to that thread's Looper.
    // showData() touches views, so change notifications from other threads are posted here rather
    // than run directly.
    public final Handler msgHandler = new android.os.Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what == 1 is ever sent (see onDataSetChanged). Any other value is ignored.
                case 1:
                    showData(currentTab);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDataSetChanged() {
        // Nothing is posted until the plain list adapter exists. In section mode audioAdapter is
        // never assigned, so this path does not redisplay the list.
        if (audioAdapter != null && msgHandler != null) {
            msgHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are removed here so the shared listener registry no longer calls into this
        // destroyed fragment.
        audioListView = null;
        unregisterListeners();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        setIsfromMessaginApp(false);
    }

    /**
     * This method handles click events on listview
     *
     * @param parent   the AdapterView where the click happened
     * @param view     the view which was clicked within the AdapterView
     * @param position the position of the view in the list
     * @param id       the row id of the item that was clicked
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openAudioDetailSecreen(audioAdapter.getItem(position));
    }


    private void onSectionItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The section adapter may return rows that are not SectionListItem. Only SectionListItem
        // rows open the details screen.
        if (sectionAdapter.getItem(position) instanceof SectionListItem) {
            AppCommonData commonData = (AppCommonData) (((SectionListItem) sectionAdapter.getItem(position)).getItem());
            openAudioDetailSecreen(commonData);
        }
    }

    public final AdapterView.OnItemClickListener sectionItemClickListener = (parent, view, position, id) -> onSectionItemClick(parent, view, position, id);

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.refresh) {
            menuRefresh();
        }
        // Every menu item is reported as handled, including ones other than refresh.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Focus goes to whichever of the empty text or the list is showing.
        if (emptyText.getVisibility() == TextView.VISIBLE) {
            emptyText.requestFocus();
        } else {
            audioListView.requestFocus();
        }
        setIsfromMessaginApp(false);
    }

    @Override
    public void onRefresh() {
        // The pull spinner is stopped at once; menuRefresh() fetches with the loading view shown
        // instead.
        refreshLayout.setRefreshing(false);
        menuRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerListeners();
    }

    /**
     * Saves the current search text.
     *
     * @param outState Bundle in which to place your saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            if (searchEditText != null && searchEditText.getText() != null) {
                outState.putString("search", searchEditText.getText().toString());
            }
        }
        super.onSaveInstanceState(outState);
    }

    public final void openActivityInTab(AppFragment fragment) {
        replaceFragment(fragment, false);
    }

    /**
     * This method will open the audio details screen when user clicks on any item of the list
     *
     * @param commonData AppCommonData object
     */
    public void openAudioDetailSecreen(AppCommonData commonData) {
        Fragment detailsFragment = new AudioDetailsFragment();
        Bundle bundle = new Bundle();
        // The position is the index in the full audio list, not in the tab or filtered list shown
        // here. It is -1 if the item is not in the full list.
        bundle.putInt("position", sharedData.getAllDataList().indexOf(commonData));
        bundle.putInt("type", 2);
        detailsFragment.setArguments(bundle);
        replaceFragment(detailsFragment, false);
    }

    public final void openSearchActivity() {
        AudioSearchFragment audioSearchFragment = new AudioSearchFragment(dataList);
        audioSearchFragment.setShowKeyboard(true);
        Bundle bundle = new Bundle();
        bundle.putInt("indicator", 0);
        bundle.putSerializable("intent_object_type", ObjectType.AUDIO);
        // The list to search is passed through the constructor, not through this bundle entry.
        bundle.putSerializable("DATA_TO_SEARCH", null);
        audioSearchFragment.setArguments(bundle);
        openActivityInTab(audioSearchFragment);
    }

    /**
     * Opens the all audios tab.
     */
    public final void openChannelTab() {
        // The guard skips replacing the fragment when this tab is already shown. Listeners are
        // removed before the replacement so this fragment stops receiving change events; each
        // fragment registers its own in onResume().
        if (currentTab != 0) {
            currentTab = 0;
            Fragment channelTab = new AudioChannelFragment();
            Bundle bundle = new Bundle();
            unregisterListeners();
            bundle.putInt("indicator", 0);
            channelTab.setArguments(bundle);
            replaceFragment(channelTab, true);
        }
    }

    public final void openPurchasedTab() {
        if (currentTab != 1) {
            currentTab = 1;
            // The tab index goes both to the constructor and to "indicator". onActivityCreated()
            // overwrites currentTab from "indicator".
            Fragment purchasedTab = new AudiosPurchasedFragment(1);
            Bundle bundle = new Bundle();
            unregisterListeners();
            bundle.putInt("indicator", 1);
            purchasedTab.setArguments(bundle);
            replaceFragment(purchasedTab, true);
        }
    }

    public final void openSavedTab() {
        if (currentTab != 2) {
            currentTab = 2;
            Fragment savedTab = new AudiosSavedFragment(2);
            Bundle bundle = new Bundle();
            bundle.putInt("indicator", 2);
            unregisterListeners();
            savedTab.setArguments(bundle);
            replaceFragment(savedTab, true);
        }
    }

    /**
     * This method will be used to fetch the attributes when filtering is supported
     *
     * @param sharedData      attributes data object, will carry data to be fetched
     * @param showLoadingView boolean that indicates whether to show loading view
     */
    public final void sendAttributesCall(SharedAttributesData sharedData, boolean showLoadingView) {
        // attributesData is assigned only when filtering is supported (see onCreateView), and the
        // same flag guards this call.
        if (AppConfig.SUPPORTS_FILTER) {
            AsyncCommonDataFetcher asyncAttributesTask = new AsyncCommonDataFetcher(
                    isFavorite() ? getmContext() : getActivity(), sharedData, showLoadingView, null, false, null);
            asyncAttributesTask.executeOnExecutor();
        }
    }

    /**
     * This method will be used for getting the references for actionbar tabs and set them as per design
     * and setup action bar.
     */
    public final void setActionBarOptions() {
        // The host must be an AppCompatActivity with a support action bar; the tab buttons live in
        // its custom view.
        final ActionBar actionBar = (((AppCompatActivity) getActivity())).getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.ui_channel_top_buttons);
        initTabButtons(actionBar.getCustomView());
    }

    /**
     * This method will set the adapter to the AudiosList
     *
     * @param newAudiosData List of Final data to come in the views
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void setAdapter(List<AppCommonData> newAudiosData) {
        setAudioData(newAudiosData, false);
    }

    /**
     * This method is used to set listeners on views
     */
    public final void setListeners() {
        clearSearchButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        allTabButton.setOnClickListener(this);
        savedTabButton.setOnClickListener(this);
        purchasedTabButton.setOnClickListener(this);
        audioListView.setOnItemClickListener(this);
        audioListView.setFocusable(true);
        sectionListView.setOnItemClickListener(sectionItemClickListener);
        emptyText.setVisibility(View.GONE);
        emptyText.setFocusable(true);
        emptyText.requestFocus();
        searchEditText.setOnClickListener(this);
        getrLaZ().setOnClickListener(this);
        getrLReleaseDate().setOnClickListener(this);
        getrLAcquiredDate().setOnClickListener(this);
        getrLPlayedDate().setOnClickListener(this);
        searchHolder.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void showData(List<AppCommonData> filteredList) {
        // The given list is ignored; the data of the current tab is shown instead
        showData(currentTab);
    }

    /**
     * This method unregisters the listeners when leaving this tab or when the fragment is destroyed
     */
    public final void unregisterListeners() {
        CommonListeners.getInstance().removeListeners(this, ObjectType.AUDIO);
        CommonListeners.getInstance().removeListeners(this, ObjectType.GIFT_AUDIO);
        CommonListeners.getInstance().removeListeners(this, ObjectType.ATTRIBUTES_AUDIO);
    }

    /**
     * This method will set the filtered list to the adapter
     *
     * @param newAudiosData       List of Final data to come in the views
     * @param isfromUpdateScreens whether an existing adapter is updated instead of replaced
     */
    public final void setAudioData(List<AppCommonData> newAudiosData, boolean isfromUpdateScreens) {
        // Null shows the empty text. An empty non-null list hides it here, but showData() shows it
        // again afterwards.
        if (newAudiosData != null) {
            if (AppConfig.SUPPORTS_CEP_SECTIONS) {
                setupSectionList(newAudiosData);
            } else {
                setupAudioList(newAudiosData, isfromUpdateScreens);
            }
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void updateFilter(@NotNull String newFilter) {
        showData(currentTab);
    }


    public final void setupSectionList(List<AppCommonData> newAudiosData) {
        // The item adapter is reused once created, but a new SectionListAdapter is built and bound
        // on every call.
        if (sectionAudioAdapter == null) {
            sectionAudioAdapter = new AudioListAdapterForSection(getmContext(), toSectionItems(newAudiosData));
        } else {
            sectionAudioAdapter.setNewAudiosData(toSectionItems(newAudiosData));
            sectionAudioAdapter.notifyDataSetChanged();
        }
        sectionAudioAdapter.setSortByAcquiredDate(getSortType());
        sectionAudioAdapter.notifyDataSetChanged();
        sectionAdapter = new SectionListAdapter(((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)), sectionAudioAdapter);
        sectionListView.setAdapter(sectionAdapter);
    }

    public final void setupAudioList(List<AppCommonData> newAudiosData, boolean isfromUpdateScreens) {
        // Reusing the adapter keeps the list view bound and scrolls back to the top. setAdapter()
        // always passes false, so it always builds a new adapter.
        if (isfromUpdateScreens && audioAdapter != null) {
            audioAdapter.setNewAudiosData((newAudiosData));
            audioAdapter.notifyDataSetChanged();
            audioListView.setSelection(0);
        } else {
            audioAdapter = new AudioListAdapter((newAudiosData));
            audioListView.setAdapter(audioAdapter);
        }
        audioAdapter.setSortType(getSortType());
        audioAdapter.notifyDataSetChanged();

        sectionListView.setVisibility(View.GONE);
        audioListView.setVisibility(View.VISIBLE);
    }

    /**
     * This method is used to update the selection state of the tab buttons as per the current tab
     */
    public final void updateTabButtons() {
        // Exactly one tab button ends up selected for 0, 1 or 2. Any other value leaves the
        // buttons unchanged.
        if (currentTab == 0) {
            allTabButton.setSelected(true);
            savedTabButton.setSelected(false);
            purchasedTabButton.setSelected(false);
        } else if (currentTab == 2) {
            allTabButton.setSelected(false);
            savedTabButton.setSelected(true);
            purchasedTabButton.setSelected(false);
        } else if (currentTab == 1) {
            allTabButton.setSelected(false);
            savedTabButton.setSelected(false);
            purchasedTabButton.setSelected(true);
        }
    }

    // The parameter shadows the field. Tabs are 0 = all, 1 = purchased, 2 = saved. Any other value
    // leaves dataList as it was. Only the matching button is selected here; updateTabButtons()
    // also clears the others.
    @Override
    public void showData(int currentTab) {
        if (currentTab == 0) {
            allTabButton.setSelected(true);
            dataList = sharedData.getFilteredContentList();
        } else if (currentTab == 2) {
            savedTabButton.setSelected(true);
            dataList = sharedData.getSavedDataList(getFilterCriteria());
        } else if (currentTab == 1) {
            purchasedTabButton.setSelected(true);
            dataList = sharedData.getPurchasedDataList(getFilterCriteria());
        }
        if (dataList != null) {
            sortResultantData(dataList);
            setAudioData(dataList, true);
            // Runs before isFirstLoad is cleared, so the first showData() never opens a shared
            // link. Only a later call, after fresh data has loaded, can open it.
            handleSharedLink();
            isFirstLoad = false;
        }

        // An empty or null list shows the empty text. The search holder is made visible only for a
        // non-empty list and is never hidden here.
        if (dataList != null && dataList.size() > 0) {
            audioListView.requestFocus();
            emptyText.setVisibility(View.GONE);
            searchHolder.setVisibility(LinearLayout.VISIBLE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.requestFocus();
        }
    }

    // Holds at most one attribute, the displayed language. It is empty when that language maps to
    // no attribute.
    public final List<Attribute> getFilterCriteria() {
        List<Attribute> filterCriteria = new ArrayList<>();
        String filterName = getDisplayedLanguage();
        Attribute languageFilter = FilterUtility.Companion.getMappedAttribute(filterName);
        if (languageFilter != null) {
            filterCriteria.add(languageFilter);
        }
        return filterCriteria;
    }

    @Override
    public boolean onBackButtonPressed() {
        return false;
    }
}
