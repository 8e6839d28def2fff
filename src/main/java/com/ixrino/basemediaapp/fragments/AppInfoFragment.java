/*
 * Shows an app information screen as a list of two or three entries: terms and conditions, end
 * user license and, when a config flag is on, event disclosure. Each entry opens its configured
 * web page in a web view, with a network error message to show on failure. onCreateView builds the
 * entries, finds the list view, makes the fragment its click listener and attaches the adapter.
 * onItemClick then maps the tapped position back to the page.
 */
package com.ixrino.basemediaapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.ChannelAdapter;
import com.ixrino.basemediaapp.common.data.Channel;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.fragments.base.AppFragment;

import java.util.ArrayList;
import java.util.List;

public class AppInfoFragment extends AppFragment {

    public List<Channel> channelList;
    public ChannelAdapter adapter;

    public ListView listView;

    /**
     * The order of the additions fixes the positions onItemClick relies on: 0 is terms, 1 is the
     * license and 2 is the disclosure entry, which exists only when the flag is on.
     */
    public final void initChannels()
    {
        channelList = new ArrayList<>();
        channelList.add(new Channel(getString(R.string.tab_terms_and_conditions)));
        channelList.add(new Channel(getString(R.string.tab_end_user)));
        
        if (AppConfig.APP_INFO_EVENT_DISCLOSUR_TAB_ON)
            channelList.add(new Channel(getString(R.string.tab_event_disclosure)));

    }

    public final void openEndUserLicense() {
        SMUtility.getInstance(getmContext()).openWebView(getmContext(), AppConfig.END_USER_LICENSE_URL, getmContext().getString(R.string.tab_end_user), getmContext().getString(R.string.error_msg_network_not_reachable));
    }

    public final void  openEventDisclosure(){
        SMUtility.getInstance(getmContext()).openWebView(getmContext(), AppConfig.EVENT_REGISTRATION_DISCLOSURE, getmContext().getString(R.string.tab_event_disclosure), getmContext().getString(R.string.error_msg_network_not_reachable));
    }

    public final void initViews(View view) {

        // The list gets focus as soon as it is found, so focus starts inside it.
        listView = (ListView) view.findViewById(R.id.ui_gift_home_list);
        listView.setFocusable(true);
        listView.requestFocus();

    }

    public final void openTermsAndConditions() {
        SMUtility.getInstance(getmContext()).openWebView(getmContext(), AppConfig.TERMS_AND_CONDITIONS_URL, getmContext().getString(R.string.tab_terms_and_conditions), getmContext().getString(R.string.error_msg_network_not_reachable));
    }

    @Override
    public boolean onBackButtonPressed() {
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.ui_gift_home, container, false);

        // The context is stored before the helpers below run, since the open methods read it back
        // through getmContext.
        setmContext(getActivity());

        setActionBarOptions();

        initChannels();
        // initViews must run before setListeners and setAdapter, because both of them use
        // listView.
        initViews(view);
        setListeners();
        setAdapter();

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // With the disclosure flag off the list has only two rows, so position 2 cannot be tapped.
        if(position == 0){
            openTermsAndConditions();
        }else if(position == 1){
            openEndUserLicense();
        }
        else if(position == 2){
            openEventDisclosure();
        }
    }

    public final void setActionBarOptions() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.show();
        actionBar.setHomeButtonEnabled(false);
        // setDisplayOptions replaces every display flag with the title alone, so the up arrow must
        // be enabled after it or it would be cleared.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setTitle(getString(R.string.tab_app_info));
        actionBar.setDisplayHomeAsUpEnabled(true);

    }



    /**
     * Nothing is attached for an empty list. The adapter is built on the first call only, and
     * later calls attach that same instance.
     */
    public final void setAdapter() {
        if (channelList != null && channelList.size() > 0) {

            if (adapter == null) {
                adapter = new ChannelAdapter(channelList);
            }

            listView.setAdapter(adapter);
        }
    }

    public final void setListeners() {
        // The fragment itself is the click listener, so taps arrive in its onItemClick.
        listView.setOnItemClickListener(AppInfoFragment.this);
    }



}
