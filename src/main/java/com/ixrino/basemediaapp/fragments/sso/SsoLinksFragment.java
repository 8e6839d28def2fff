package com.ixrino.basemediaapp.fragments.sso;

import android.os.Bundle;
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

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.ChannelAdapter;
import com.ixrino.basemediaapp.common.data.Channel;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.model.SsoResources;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class represents ui of the list of sso links,
 * Parses the stored partners data for populating the list
 */
public class SsoLinksFragment extends AppFragment {

    /*List view to hold the list of sso links*/
    public ListView listView;
    /*holds the ChannelAdapter, used for displaying data*/
    public ChannelAdapter adapter;

    public List<SsoResources> ssoResources;

    /**
     * Instantiates a new sso links fragment object.
     */
    public SsoLinksFragment() {
        // Required empty public constructor
    }


    /**
     * To reload the data
     */
    private void reloadData() {
        loadPartnersFromPrefs();
        setAdapter();
    }


    /**
     * Build and get list of Channel objects for sso links
     *
     * @return List of sso links
     */
    public final List<Channel> getChannelList() {

        List<Channel> channels = new ArrayList<>();
        for (SsoResources resource : ssoResources) {
            channels.add(new Channel(resource.getName()));
        }

        return channels;
    }


    /**
     * Loads sso links data from shared preferences, requests it from server if none is stored
     */
    public final void getData() {

        loadPartnersFromPrefs();

        if (ssoResources == null || ssoResources.size() <= 0) {
            requestPartners();
        } else {
            setAdapter();
        }
    }

    /**
     * Initializes all views to be used in fragment
     *
     * @param view Root view of the fragment
     */
    public final void initViews(View view) {
        listView = view.findViewById(R.id.ui_gift_home_list);
        listView.setFocusable(true);
        listView.requestFocus();
    }

    /**
     * Fetches sso's links data from Shared preferences and stores it in ssoResources list
     */
    public final void loadPartnersFromPrefs() {
        String tempPartnerResource = UtilitySharedPreference.getInstance(getmContext()).getSharedPreferences().
                getString("PARTNER_JSON_ARRAY", "");
        try {
            if (!"".equals(tempPartnerResource) && !tempPartnerResource.isEmpty()) {
                JSONArray jsonPartners = new JSONArray(tempPartnerResource);
                ssoResources = Parser.extractPartnersAndResources(getmContext(), jsonPartners);
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
    }

    /**
     * Builds selected sso's resource url and opens it as an external link
     *
     * @param position position of the sso's resource
     */
    public final void openPartnerLink(int position) {
        String url= SMUtility.createApiUrl(getmContext(),"sso/remote-login");
        String appendHeaderToken="/"+ssoResources.get(position).getKey()+"/"+ssoResources.get(position).getPartner();
        SMNetworkUtility.openExternalLink(getmContext(),url,appendHeaderToken,false);
    }


    /**
     * Calls the sso API to get data
     */
    public final void requestPartners() {
        SMUtility.loadPartners(getmContext(), true, this::reloadData);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ui_gift_home, container, false);
        setmContext(getActivity());
        setActionBarOptions();
        initViews(view);
        setListeners();
        getData();
        return view;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        openPartnerLink(position);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_refresh_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            requestPartners();
        }
        return true;
    }

    /**
     * Set action bar options
     */

    public final void setActionBarOptions() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.show();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setTitle(getString(R.string.tab_sso_links));
    }

    /**
     * Sets ChannelAdapter object to fill data in sso links list
     */
    public final void setAdapter() {
        List<Channel> list = getChannelList();

        if (!list.isEmpty()) {
            adapter = new ChannelAdapter(list);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Initialize listeners
     */
    public final void setListeners() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public boolean onBackButtonPressed() {
        return false;
    }
}
