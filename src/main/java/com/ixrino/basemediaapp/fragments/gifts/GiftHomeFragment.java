/*
 * Home menu of the gift section: builds a list of entries, each a label and a drawable id, and
 * opens a different activity depending on the drawable of the tapped entry. onCreateView inflates
 * the layout, configures the action bar, finds the list view and registers this fragment as its
 * click listener. onActivityCreated stores the context, starts a background thread that loads gift
 * rows from the database into the shared gift store, and fills the menu on the calling thread
 * without waiting for that load. Two entries appear only when the prospect flags in GiftConstants
 * are on. A no-connection dialog offers either the device settings or an offline screen.
 */
package com.ixrino.basemediaapp.fragments.gifts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.gifts.GiftGivenUsers;
import com.ixrino.basemediaapp.activities.gifts.GiftReceived;
import com.ixrino.basemediaapp.activities.gifts.PurchaseNewGift;
import com.ixrino.basemediaapp.activities.gifts.SendGift;
import com.ixrino.basemediaapp.activities.gifts.prospects.GiftsReceivedProspect;
import com.ixrino.basemediaapp.activities.gifts.prospects.PurchaseProspectNewGifts;
import com.ixrino.basemediaapp.adapters.gifts.GiftHomeAdapter;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.config.GiftConstants;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.model.gifts.GiftHomeData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;

import java.util.ArrayList;
import java.util.List;

public class GiftHomeFragment extends AppFragment {

    /**
     * Menu entries in display order; onItemClick reads it by list position, so it must hold the
     * same entries the adapter shows.
     */
    public List<GiftHomeData> giftHomeData;
    /**
     * Created once and reused by setAdapter while the view lives; cleared together with the list
     * view in onDestroyView.
     */
    public GiftHomeAdapter adapter;
    public ListView listView;

    /**
     * Runs on the worker thread started by loadSharedDataInBackground: reads all gift data from
     * the database and replaces the shared store's full list with it.
     */
    private void loadGiftDataFromDatabase() {
        SharedGiftAudioData.getInstance().setAllDataList(SharedGiftAudioData.getInstance().getDataFromDatabase(getmContext()));
    }

    /**
     * Positive action of the no-connection dialog: opens the device's main settings screen.
     */
    private void openNetworkSettings(DialogInterface dialog, int which) {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * Negative action of the no-connection dialog: opens the send-gift screen when the dialog came
     * from the add flow, otherwise the gifts-received screen.
     */
    private void navigateOfflineScreen(boolean isItFromAdd, DialogInterface dialog, int which) {
        Class aClass = GiftReceived.class;
        if (isItFromAdd) {
            startActivity(new Intent(getActivity(), SendGift.class));
        } else {
            startActivity(new Intent(getActivity(), aClass));
        }
    }

    public List<GiftHomeData> getGiftHomeData() {
        return giftHomeData;
    }

    /**
     * Finds the menu list in the inflated layout, makes it focusable and gives it focus.
     */
    public final void initViews(View v) {
        listView = (ListView) v.findViewById(R.id.ui_gift_home_list);
        listView.setFocusable(true);
        listView.requestFocus();
    }

    /**
     * Each call starts a new thread; nothing is handed back to the UI, and showData does not wait
     * for it.
     */
    public final void loadSharedDataInBackground() {
        new Thread(this::loadGiftDataFromDatabase).start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only InflateException is caught here, and it is just logged.
        try {
            //saving the context parent that instantiates
            setmContext(getActivity());
            loadSharedDataInBackground();
            showData();
        } catch (InflateException e) {
            DebugHelper.printException(e);
        }

    }

    @Override
    public boolean onBackButtonPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's returned view is not used; this fragment inflates its own layout without
        // attaching it to the container and returns that.
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.ui_gift_home, container, false);
        // Needs the host to be an AppCompatActivity with a support action bar, since the bar is
        // used without a null check.
        setActionBarOptions();

        initViews(v);
        setListeners();

        return v;

    }

    @Override
    public void onDestroyView() {
        // Releases the list view and adapter with the view, so the next setAdapter builds a fresh
        // adapter for the new list view.
        adapter = null;
        listView = null;
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The destination is chosen by drawable id, not position, so the mapping holds however the
        // prospect flags shift the entries; for example, with IS_PROSPECT_GIFT_ON false, position
        // 1 is the send entry and ic_gift_send opens SendGift.
        int image = giftHomeData.get(position).getImageDrawableId();
        Intent intent = null;
        if (image == R.drawable.ic_gift_buy_member) {
            intent = new Intent(getActivity(), PurchaseNewGift.class);
        } else if (image == R.drawable.ic_gift_buy_prospect) {
            intent = new Intent(getActivity(), PurchaseProspectNewGifts.class);
        } else if (image == R.drawable.ic_gift_send) {
            intent = new Intent(getActivity(), SendGift.class);
        } else if (image == R.drawable.ic_gift_received) {
            intent = new Intent(getActivity(), GiftReceived.class);
        } else if (image == R.drawable.ic_gift_history) {
            intent = new Intent(getActivity(), GiftGivenUsers.class);
        } else if (image == R.drawable.ic_gift_received_prospect) {
            intent = new Intent(getActivity(), GiftsReceivedProspect.class);
        }
        startActivity(intent);
    }

    public void setActionBarOptions() {
        // Shows the bar with only the title displayed, the gifts tab text, and the home button
        // disabled.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        actionBar.show();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setTitle(getString(R.string.tab_gifts));
    }

    public void setAdapter() {
        // A null or empty list leaves the list view without an adapter; an adapter that already
        // exists is set again rather than rebuilt.
        if (giftHomeData != null && giftHomeData.size() > 0) {
            if (adapter == null) {
                adapter = new GiftHomeAdapter(getmContext(), giftHomeData);
            }
            listView.setAdapter(adapter);
        }
    }

    public void setGiftHomeData(List<GiftHomeData> giftHomeData) {
        this.giftHomeData = giftHomeData;
    }

    public void setGiftHomeListData() {
        // Rebuilt from scratch on every call, in this order: member purchase, prospect purchase
        // (flag), send, received, prospect received (flag), history; six entries with both flags
        // on, four with both off.
        giftHomeData = new ArrayList<>();
        giftHomeData.add(new GiftHomeData(getmContext().getString(R.string.tv_purchase_gifts_for_members), R.drawable.ic_gift_buy_member));
        if (GiftConstants.IS_PROSPECT_GIFT_ON) {
            giftHomeData.add(new GiftHomeData(getmContext().getString(R.string.tv_purchase_gifts_for_prospects), R.drawable.ic_gift_buy_prospect));
        }
        giftHomeData.add(new GiftHomeData(getmContext().getString(R.string.tv_send_gifts), R.drawable.ic_gift_send));
        giftHomeData.add(new GiftHomeData(getmContext().getString(R.string.tv_gifts_received), R.drawable.ic_gift_received));
        if (GiftConstants.IS_PROSPECT_RECEIVED_GIFTS_ON) {
            giftHomeData.add(new GiftHomeData(getmContext().getString(R.string.tv_gifts_received_as_prospect), R.drawable.ic_gift_received_prospect));
        }
        giftHomeData.add(new GiftHomeData(getmContext().getString(R.string.tv_gifts_given), R.drawable.ic_gift_history));
    }

    public final void setListeners() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void showData() {
        setGiftHomeListData();
        setAdapter();
    }

    public void showNoConnectionDialog(Context context, boolean isItFromAdd) {
        // Cancelable dialog whose two buttons lead to the settings screen or an offline gift
        // screen chosen by isItFromAdd.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setMessage(R.string.dlg_msg_info_not_up_to_date);
        builder.setTitle(R.string.dlg_title_not_connected_to_internet);
        builder.setPositiveButton(R.string.btn_go_online, (dialog, which) -> openNetworkSettings(dialog, which));
        builder.setNegativeButton(R.string.btn_show_offline, (dialog, which) -> navigateOfflineScreen(isItFromAdd, dialog, which));
        builder.show();
    }
}
