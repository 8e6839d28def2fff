/*
 * Displays a sortable list of audios from SharedAudioData, chosen by the "indicator",
 * "sub_category_id" and "position" arguments. onCreateView builds the views and listeners.
 * onActivityCreated registers with CommonListeners, reads the arguments and calls showData, which
 * picks the list, sorts it with the inherited sort type and passes it to setAdapter. onResume
 * titles the action bar from the title argument or from the channel at position. Row taps open
 * AudioDetailsFragment, sort headers re-sort the current list, and swipe or REFRESH broadcasts
 * call menuRefresh. The listener registration made in onActivityCreated is removed in onDestroy.
 */
package com.ixrino.basemediaapp.fragments.audios;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.audios.AudioListAdapter;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonDataFetcher;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.Channel;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.config.GiftConstants;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.base.AppCommonChannelFragment;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.util.List;

@SuppressLint("ValidFragment")
public class AudiosSubChannelFragment extends AppCommonChannelFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    public SharedAudioData sharedAudioData;
    public ListView audioListView;
    public AudioListAdapter audioAdapter;
    /**
     * The list currently shown. The sort handlers and openSearchActivity receive this same list.
     */
    public List<AppCommonData> audios;
    /**
     * Stays -1 until readArguments runs. readArguments overwrites any value set through
     * setmIndicator. It chooses the data source in showData and the title path in onResume.
     */
    public int IND = -1;
    /**
     * Index into getCompleteChannels, used both for getChannelAudios and for the title lookup in
     * onResume.
     */
    public int position = -1;
    public String subCategoryID = "";
    public String title = "";
    public LinearLayout searchHolder;
    public EditText searchEditText;
    public ImageButton searchButton;
    public ImageButton clearButton;
    public TextView noMoreText;
    /**
     * Resolved once in onResume, and later resumes reuse its name without a new lookup.
     */
    public Channel channel;
    /**
     * Set true just before the first showData; setAdapter clears it only in the branch that reuses
     * an existing adapter.
     */
    public boolean initialLoad;
    public SwipeRefreshLayout swipeRefreshLayout;

    public AudioListAdapter getmAudiosAdapter() {
        return audioAdapter;
    }

    @Override
    public String getCallingFragmentName() {
        return ActivityMainView.AUDIO_TAG_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.ui_audios_channel_audios,
                container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews(root);
        // Runs after initViews because it dereferences the views that initViews finds.
        setListeners();
        return root;
    }

    public void setmIndicator(int indiactor) {
        this.IND = indiactor;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only InflateException is caught; on it the app exits through TabController before the
        // exception is printed.
        try {
            setmContext(getActivity());
            // Registers for AUDIO events so broadCastEvent receives REFRESH; onDestroy removes the
            // registration.
            CommonListeners.getInstance().addListeners(this, ObjectType.AUDIO);
            // Must be set before readArguments, which queries shared data both for indicator 6 and
            // in applyPosition.
            this.sharedAudioData = SharedAudioData.getInstance();
            readArguments(getArguments());

            // Hidden until setAdapter decides whether the list is empty.
            noMoreText.setVisibility(android.view.View.GONE);
            noMoreText.setFocusable(true);
            noMoreText.requestFocus();

            initialLoad = true;
            showData();

        } catch (InflateException e) {
            TabController.exitApplicationDueToErrorOccur();
            DebugHelper.printException(e);
        }
    }

    @Override
    public void onDestroy() {
        CommonListeners.getInstance().removeListeners(this, ObjectType.AUDIO);
        super.onDestroy();
    }

    // indicator 6 is the "my audio" list, 20 a sub-category listing
    public final void readArguments(Bundle bundle) {
        // The Bundle must be non-null. For any indicator except 6, the position and sort come from
        // applyPosition. For 6 the title becomes the my-audio string, and when my audios is on,
        // position becomes the last channel index (four channels give 3); otherwise it keeps its
        // current value.
        IND = bundle.getInt("indicator");
        subCategoryID = bundle.getString("sub_category_id");
        title = bundle.getString("title");
        if (IND != 6) {
            applyPosition(bundle);
        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getmContext().getString(R.string.tab_btn_my_audio));
            if (sharedAudioData.isMyAudios()) {
                List<Channel> myChannelList = sharedAudioData.getCompleteChannels();
                if (myChannelList != null && myChannelList.size() > 0)
                    this.position = myChannelList.size() - 1;
            }
        }

    }

    /**
     * If the passed position equals the recently played index, the sort type becomes "played", so
     * that list opens ordered by play date. For example, position 2 with a recently played index
     * of 2 selects "played".
     */
    public final void applyPosition(Bundle bundle) {

        this.position = bundle.getInt("position");

        if (position == sharedAudioData.getRecentlyPlayedIndex()) {
            this.setSortType("played");
        }

    }

    /**
     * Besides the list and search views, this hands the sort header views to the inherited setters
     * so the base class can drive the sort UI.
     */
    public final void initViews(View root) {

        noMoreText = (TextView) root.findViewById(R.id.ui_audios_channel_no_more_text_list);

        audioListView = (ListView) root.findViewById(R.id.ui_audio_channel_audio_lists);


        clearButton = (ImageButton) root.findViewById(R.id.ui_search_btn_clear);
        searchEditText = (EditText) root.findViewById(R.id.ui_search_edit_text);
        searchEditText.setHint(getString(R.string.hint_search_by_audio_title_or_description));
        // As with the sub-category screen, a tap on the unfocusable field reaches onClick and
        // opens search.
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        searchHolder = (LinearLayout) root.findViewById(R.id.ui_search_holder);
        searchButton = (ImageButton) root.findViewById(R.id.ui_search_search_btn);

        setrLaZ((RelativeLayout) root.findViewById(R.id.ui_search_rl_a_z));
        setrLAcquiredDate((RelativeLayout) root.findViewById(R.id.ui_search_rl_acquired_date));
        setrLReleaseDate((RelativeLayout) root.findViewById(R.id.ui_search_rl_release_date));

        setTvAz((TextView) root.findViewById(R.id.a_z_heading));
        setTvReleaseDate((TextView) root.findViewById(R.id.release_date_heading));
        setTvAcquiredDate((TextView) root.findViewById(R.id.acquired_date_heading));

        setTvPlayedDate((TextView) root.findViewById(R.id.ui_search_tv_played_date));
        setrLPlayedDate((RelativeLayout) root.findViewById(R.id.ui_search_rl_played_date));
        setImPlayedDate((ImageView) root.findViewById(R.id.ui_search_iv_played_date_icon));

        setImAz((ImageView) root.findViewById(R.id.a_z_button));
        setImAcquiredDate((ImageView) root.findViewById(R.id.acquired_date_button));
        setImReleaseDate((ImageView) root.findViewById(R.id.release_date_button));


        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.pullToRefresh);
        // Tints the pull-to-refresh spinner with the action bar colour.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.actionbar_color));

    }

    public final void setListeners() {

        clearButton.setOnClickListener(this);

        searchButton.setOnClickListener(this);
        searchEditText.setOnClickListener(this);

        audioListView.setOnItemClickListener(this);

        // Sort header taps are dispatched in onClick to the matching inherited sort method.
        getrLaZ().setOnClickListener(this);
        getrLReleaseDate().setOnClickListener(this);
        getrLAcquiredDate().setOnClickListener(this);
        getrLPlayedDate().setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void showData() {
        // The source is chosen by indicator. Indicator 20 with id "x" uses
        // getAudioListBySubCategories("x"). Indicator 20 with an empty id, or any other indicator
        // except 6, uses getChannelAudios(position, IND). Indicator 6 loads only when my audios is
        // on; otherwise audios keeps its previous value.
        if (IND != 6) {
            if (IND == 20 && !subCategoryID.isEmpty()) {
                this.audios = sharedAudioData.getAudioListBySubCategories(subCategoryID);
            } else {
                this.audios = sharedAudioData.getChannelAudios(position, IND);
            }
        } else {
            if (sharedAudioData.isMyAudios()) {
                this.audios = sharedAudioData.getChannelAudios(position, IND);
            }
        }

        // Sorting runs before the adapter is filled, so the adapter receives the list already
        // ordered.
        sortResultantData(audios);
        setAdapter(audios);
    }

    @Override
    public void setAdapter(List<AppCommonData> audios) {

        // A non-empty list creates the adapter or reuses it, reattaching it if the list view has
        // none, and then pushes the current sort type to it. A null or empty list hides the list
        // view, clears any adapter and shows noMoreText.
        if (audios != null && audios.size() > 0) {

            if (audioAdapter == null) {
                audioAdapter = new AudioListAdapter(audios);
                audioListView.setAdapter(audioAdapter);
            } else {
                if (audioListView.getAdapter() == null) {
                    audioListView.setAdapter(audioAdapter);
                }
                audioAdapter.setNewAudiosData(audios);
                audioAdapter.notifyDataSetChanged();

                if (initialLoad) {
                    initialLoad = false;
                }
            }

            audioListView.setVisibility(View.VISIBLE);
            noMoreText.setVisibility(View.GONE);
            audioAdapter.setSortType(this.getSortType());
        } else {

            audioListView.setVisibility(View.GONE);
            if (audioAdapter != null) {
                audioAdapter.clear();
                audioAdapter.notifyDataSetChanged();
            }

            noMoreText.setVisibility(android.view.View.VISIBLE);

        }

    }

    public List<AppCommonData> getmAudios() {
        return audios;
    }

    public void setmAudios(List<AppCommonData> audios) {
        this.audios = audios;
    }

    public SharedAudioData getmSharedAudioData() {
        return sharedAudioData;
    }


    /**
     * Only acts once an adapter exists. It invalidates the data and drops the list view's child
     * views; onBackButtonPressed calls it on leaving.
     */
    public final void clearAdapterViews() {


        if (audioAdapter != null) {
            audioAdapter.notifyDataSetInvalidated();
            audioListView.removeAllViewsInLayout();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        AudioDetailsFragment audioDetailsFragment = new AudioDetailsFragment();
        Bundle bundle = new Bundle();
        // The details screen gets the item's index in the full getAllDataList, not the row number,
        // because this list is filtered and sorted. For example, row 0 may be item 17 of the full
        // list, and an item missing from the full list gives -1.
        bundle.putInt("position", sharedAudioData.getAllDataList().indexOf(audioAdapter.getItem(position)));
        bundle.putInt("type", 2);
        audioDetailsFragment.setArguments(bundle);
        openActivityInTab(audioDetailsFragment);
    }

    @Override
    public boolean onBackButtonPressed() {
        clearAdapterViews();
        return false;
    }


    @Override
    public void broadCastEvent(ObjectType objectType, ChangeEvents changeEvent,
                               String changedValue) {

        // Only an AUDIO REFRESH triggers menuRefresh, but every event is still passed to the base
        // class.
        if (objectType == ObjectType.AUDIO
                && changeEvent == ChangeEvents.REFRESH)
            menuRefresh();

        super.broadCastEvent(objectType, changeEvent, changedValue);
    }

    @Override
    public void onClick(View v) {
        // Each sort handler receives the current audios list to reorder.
        if (v.equals(searchButton) || v.equals(searchEditText) || v.equals(searchHolder)) {
            openSearchActivity();
        } else if (v.equals(getrLaZ())) {
            setAzAndSort(audios);
        } else if (v.equals(getrLAcquiredDate())) {
            setAcquiredDateAndSort(audios);
        } else if (v.equals(getrLReleaseDate())) {
            setReleaseDateAndSort(audios);
        } else if (v.equals(getrLPlayedDate())) {
            setPlayedDateAndSort(audios);
        }
    }

    public void openSearchActivity() {
        // Searches exactly the audios currently loaded, in their present order.
        AudioSearchFragment audioSearchFragment = new AudioSearchFragment(audios);
        audioSearchFragment.setShowKeyboard(true);
        Bundle args = new Bundle();
        args.putInt("indicator", 0);
        args.putSerializable("intent_object_type", ObjectType.AUDIO);
        args.putSerializable("DATA_TO_SEARCH", null);
        audioSearchFragment.setArguments(args);
        openActivityInTab(audioSearchFragment);
    }

    @Override
    public void getRefreshDataListFromServer(boolean showProgress, boolean innerStep) {


        // The progress message depends on GiftConstants.IS_GIFT_ON, and the fetcher reports back
        // through getHandler. The fetch is started before the base class handles the refresh.
        CustomAsyncTask<Void, Bundle, Void> fetchAudiosTab = new AsyncCommonDataFetcher(getmContext(), sharedAudioData, showProgress, GiftConstants.IS_GIFT_ON ? getContext().getString(R.string.msg_common_data_fetcher_fetching_audios) : getContext().getString(R.string.msg_common_data_fetcher_fetching_videos_without_steps), innerStep, getHandler());
        fetchAudiosTab.executeOnExecutor();
        super.getRefreshDataListFromServer(showProgress, innerStep);
    }


    @Override
    public void onResume() {
        // Sets the title before super.onResume. A cached channel is reused; otherwise indicator 20
        // uses the title argument, other indicators except 6 look up the channel at position, and
        // indicator 6 with my audios on looks it up only when position is within the list bounds.
        if (channel == null) {
            if (IND != 6 && sharedAudioData != null) {
                if (IND == 20) {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
                } else {
                    List<Channel> channelList = sharedAudioData
                            .getCompleteChannels();
                    if (channelList != null) {
                        channel = channelList.get(position);
                    }
                    if (channel != null)
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(channel.getName());
                }
            } else if (sharedAudioData != null && sharedAudioData.isMyAudios()) {
                List<Channel> myChannelList = sharedAudioData.getCompleteChannels();
                if (myChannelList != null && position >= 0 && position < myChannelList.size())
                    channel = myChannelList.get(position);
                if (channel != null)
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(channel.getName());
            }
        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(channel.getName());
        }

        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the refresh menu to whatever items the base class has put in the menu.
        inflater.inflate(R.menu.activity_refresh_menu, menu);
    }


    @Override
    public void onRefresh() {
        // Stops the spinner at once and leaves the actual reload to the host activity's
        // menuRefresh, which the cast expects to be an ActivityMainView. The null check skips this
        // when the fragment is detached.
        swipeRefreshLayout.setRefreshing(false);
        if (getActivity() != null) {
            ((ActivityMainView) getActivity()).menuRefresh();
        }
    }
}
