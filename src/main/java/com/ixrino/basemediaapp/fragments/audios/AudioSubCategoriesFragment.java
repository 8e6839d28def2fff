/*
 * Shows the sub-category channels held in SharedAudioData and lets the user open one or search
 * across all of them. onCreateView inflates the layout, reads the "title" argument and wires views
 * and listeners. onActivityCreated then fetches the SharedAudioData instance and calls showData,
 * which loads channels and passes them to setAdapter. A row tap builds an AudiosSubChannelFragment
 * for that channel, and a tap on the search controls gathers the audios of every listed channel
 * into one AudioSearchFragment; both are shown through openActivityInTab. showData and
 * openSearchActivity rely on sharedAudioData, so they only work once onActivityCreated has run.
 */
package com.ixrino.basemediaapp.fragments.audios;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.ChannelAdapter;
import com.ixrino.basemediaapp.common.consts.SMConstants;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.Channel;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.fragments.base.AppCommonChannelFragment;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;

import java.util.ArrayList;
import java.util.List;

public class AudioSubCategoriesFragment extends AppCommonChannelFragment implements View.OnClickListener {

    /**
     * Set in onActivityCreated and null before then; showData and openSearchActivity both
     * dereference it.
     */
    public SharedAudioData sharedAudioData;
    public ChannelAdapter channelAdapter;
    public ListView channelListView;
    /**
     * The list currently shown. openSubCategory indexes it by the tapped row, which matches
     * because the adapter is built from this same list.
     */
    public List<Channel> channels;
    public EditText searchEditText;
    public ImageButton searchButton;
    public ImageButton clearButton;
    public LinearLayout searchHolder;
    public TextView noMoreText;
    /**
     * Read from the arguments in onCreateView and applied to the action bar on every onResume, so
     * the title comes back when the user returns to this screen.
     */
    public String title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_audio_sub_categories,
                container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Requires the caller to have set an arguments Bundle before the fragment is shown.
        title = getArguments().getString("title");
        initViews(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedAudioData = SharedAudioData.getInstance();
        showData();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    public final void initViews(View root) {
        clearButton = (ImageButton) root.findViewById(R.id.ui_search_btn_clear);
        searchEditText = (EditText) root.findViewById(R.id.ui_search_edit_text);
        searchEditText.setHint(getString(R.string.hint_search_by_audio_title_or_description));
        // With focus disabled, a tap on the field reaches onClick, which opens the search fragment
        // instead of typing here.
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        searchHolder = (LinearLayout) root.findViewById(R.id.ui_search_holder);
        searchButton = (ImageButton) root.findViewById(R.id.ui_search_search_btn);
        // This list has no sort controls, so the shared search bar's sort row is hidden.
        root.findViewById(R.id.ui_search_sort_options).setVisibility(View.GONE);

        channelListView = (ListView) root.findViewById(R.id.ui_audios_channel_audio_sub_chanel_list);
        noMoreText = (TextView) root.findViewById(R.id.ui_audios_channel_no_more_text_list);
        // Must follow every findViewById above, because setListeners dereferences each of these
        // views.
        setListeners();
    }

    @Override
    public void openActivityInTab(AppFragment appFragment) {
        replaceFragment(appFragment, false);
    }

    /**
     * Reuses the existing adapter: it reattaches the adapter if the list view has none, swaps in
     * the data and notifies. With three channels the list fills and noMoreText is hidden; with a
     * null or empty list any adapter is cleared and noMoreText is shown instead.
     */
    public void setAdapter() {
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
            noMoreText.setVisibility(View.GONE);
        } else {
            if (channelAdapter != null) {
                channelAdapter.clear();
                channelAdapter.notifyDataSetChanged();
            }
            noMoreText.setVisibility(View.VISIBLE);
            noMoreText.requestFocus();
        }
    }

    public final void setListeners() {
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
        searchHolder.setOnClickListener(this);
        // Row taps go to this fragment's onItemClick override, which forwards the position to
        // openSubCategory.
        channelListView.setOnItemClickListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item so this screen shows no options menu.
        menu.clear();
    }

    @Override
    public void showData() {
        // Re-reads the channels from shared data on each call, so a later call picks up any
        // changes.
        channels = sharedAudioData.getSubAudioChannels();
        setAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openSubCategory(position);
    }

    public final void openSubCategory(int position) {
        AudiosSubChannelFragment audiosSubChannelFragment = new AudiosSubChannelFragment();
        Bundle bundle = new Bundle();
        // AudiosSubChannelFragment.showData uses this id, together with indicator 20, to load
        // audios by sub-category. Its onResume uses the title below, so position -1 is not used
        // there to pick a channel.
        bundle.putString("sub_category_id", channels.get(position).getChannelId());
        // 20 marks a sub-category listing
        bundle.putInt("indicator", 20);
        bundle.putString("title", channels.get(position).getName());
        bundle.putInt("position", -1);
        audiosSubChannelFragment.setArguments(bundle);
        openActivityInTab(audiosSubChannelFragment);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(searchButton) || v.equals(searchEditText) || v.equals(searchHolder)) {
            openSearchActivity();
        }
    }

    /**
     * Concatenates the audios of each listed channel in channel order, using addAll, into the data
     * set the search fragment is constructed with.
     */
    public void openSearchActivity() {
        List<AppCommonData> applicableData = new ArrayList<>();

        for (Channel channel : channels) {
            applicableData.addAll(sharedAudioData.getAudioListBySubCategories(channel.getChannelId()));
        }
        AudioSearchFragment audioSearchFragment = new AudioSearchFragment(applicableData);
        audioSearchFragment.setShowKeyboard(true);
        Bundle args = new Bundle();
        args.putInt("indicator", 0);
        // Tells the search fragment that it was opened from the sub-category screen.
        args.putInt("previous_screen_indicator", SMConstants.INDICATOR_SUB_CATEGORY_AUDIO);
        args.putSerializable("intent_object_type", ObjectType.AUDIO);
        // The data to search is passed through the constructor, so this argument is left null.
        args.putSerializable("DATA_TO_SEARCH", null);
        audioSearchFragment.setArguments(args);
        openActivityInTab(audioSearchFragment);

    }
}
