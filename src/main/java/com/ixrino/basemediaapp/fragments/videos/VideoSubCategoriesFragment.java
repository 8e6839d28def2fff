/*
 * Shows the sub-categories of a video channel as a list and opens other screens from it. The
 * sub-category channels are read from the SharedVideoData singleton, which must already be filled
 * before this fragment starts. showData runs in onActivityCreated, after onCreateView has bound
 * the list and the empty-state text, so setAdapter can use them. Tapping a row opens a
 * VideosSubChannelFragment for that sub-category. Tapping the search field, its holder or the
 * search button opens a VideoSearchFragment over the videos of every listed sub-category.
 */
package com.ixrino.basemediaapp.fragments.videos;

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
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.Channel;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.fragments.base.AppCommonChannelFragment;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData;

import java.util.ArrayList;
import java.util.List;

public class VideoSubCategoriesFragment extends AppCommonChannelFragment implements View.OnClickListener {
    public EditText searchEditText;
    public ImageButton clearButton;
    public ImageButton searchButton;
    public ListView subChannelList;
    public ChannelAdapter adapter;
    /**
     * The same list is handed to the adapter, so a row position from the ListView indexes straight
     * into it in openSubCategoryChannel and openSearchActivity.
     */
    public List<Channel> channels;
    public SharedVideoData sharedData;
    public LinearLayout searchHolder;
    public TextView noMoreText;
    /**
     * Filled from the "title" argument in onCreateView and put on the action bar in every
     * onResume.
     */
    public String title = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be assigned before showData, which reads the sub-category channels from it.
        sharedData = SharedVideoData.getInstance();
        showData();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(searchButton) || view.equals(searchEditText) || view.equals(searchHolder)) {
            openSearchActivity();
        }
    }

    @Override
    public void openActivityInTab(AppFragment fragment) {
        replaceFragment(fragment, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_sub_categories, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Requires an arguments bundle, because getArguments() returning null would throw here;
        // openSubCategories in VideosChannelFragment always sets one with "title".
        title = getArguments().getString("title");
        bindViews(root);
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        openSubCategoryChannel(position);
    }

    /**
     * The id and name come from channels at the tapped position; indicator 20 and position -1 are
     * passed as fixed values.
     */
    public final void openSubCategoryChannel(int position) {
        VideosSubChannelFragment fragment = new VideosSubChannelFragment();
        Bundle b = new Bundle();
        b.putString("sub_category_id", channels.get(position).getChannelId());
        b.putInt("indicator", 20);
        b.putString("title", channels.get(position).getName());
        b.putInt("position", -1);
        fragment.setArguments(b);
        openActivityInTab(fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);

    }

    public final void bindViews(View view) {
        clearButton = (ImageButton) view.findViewById(R.id.ui_search_btn_clear);
        searchEditText = (EditText) view.findViewById(R.id.ui_search_edit_text);
        searchEditText.setHint(getString(R.string.hint_search_by_video_title_or_description));
        // With focus off, a tap reaches onClick instead of opening the keyboard, and the actual
        // typing happens in the search fragment.
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        searchHolder = (LinearLayout) view.findViewById(R.id.ui_search_holder);
        searchButton = (ImageButton) view.findViewById(R.id.ui_search_search_btn);
        view.findViewById(R.id.ui_search_sort_options).setVisibility(View.GONE);
        subChannelList = (ListView) view.findViewById(R.id.ui_videos_channel_videos_sub_chanel_list);
        noMoreText = (TextView) view.findViewById(R.id.ui_videos_channel_no_more_text_list);
        setListeners();
    }

    /**
     * Sets the adapter.
     */
    public void setAdapter() {
        // There are three cases. The first non-empty load creates the adapter. Later loads reuse
        // it, reattach it if the ListView has none, and push the new list. A null or empty list
        // clears any existing adapter and shows noMoreText. Example: 3 channels with adapter null
        // gives a new ChannelAdapter with 3 rows; a later call with 0 channels clears those rows
        // and shows the text.
        if (channels != null && channels.size() > 0) {
            if (adapter == null) {
                adapter = new ChannelAdapter(channels);
                subChannelList.setAdapter(adapter);
            } else {
                // Covers a ListView that has no adapter set yet while this fragment's adapter
                // field already exists.
                if (subChannelList != null && subChannelList.getAdapter() == null) {
                    subChannelList.setAdapter(adapter);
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

    @Override
    public void showData() {
        channels = sharedData.getSubVideoChannels();
        setAdapter();
    }

    public void openSearchActivity() {
        // Merges the videos of every listed sub-category into one list, so the search covers all
        // of them; it relies on showData having filled channels.
        List<AppCommonData> searchData = new ArrayList<>();
        for (Channel ch : channels) {
            searchData.addAll(sharedData.getVideoListBySubCategories(ch.getChannelId()));
        }
        VideoSearchFragment searchActivity = new VideoSearchFragment(searchData);
        searchActivity.setShowKeyboard(true);
        Bundle bundle = new Bundle();
        bundle.putInt("indicator", 11);
        bundle.putSerializable("intent_object_type", ObjectType.VIDEO);
        bundle.putInt("previous_screen_indicator", 20);
        bundle.putSerializable("DATA_TO_SEARCH", null);
        searchActivity.setArguments(bundle);
        openActivityInTab(searchActivity);
    }

    /**
     * Sets the listeners.
     */
    public final void setListeners() {
        // Every view is routed to this fragment's onClick or onItemClick, so bindViews must have
        // found them all first.
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
        searchHolder.setOnClickListener(this);
        subChannelList.setOnItemClickListener(this);
    }
}
