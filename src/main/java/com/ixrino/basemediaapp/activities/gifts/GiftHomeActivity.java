/*
 * Shows the gifting home menu as a list of GiftHomeData items, each a label and a drawable id, and
 * opens the matching screen when one is tapped. loadHomeItems builds the items, adding the
 * prospect entry only when GiftConstants.IS_PROSPECT_GIFT_ON is set, and setAdapter binds them.
 * Sending and viewing received gifts check the network first; when offline, a dialog offers system
 * settings or opening the same screen anyway.
 */
package com.ixrino.basemediaapp.activities.gifts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.activities.gifts.prospects.PurchaseProspectNewGifts;
import com.ixrino.basemediaapp.adapters.gifts.GiftHomeAdapter;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.config.GiftConstants;
import com.ixrino.basemediaapp.model.gifts.GiftHomeData;

import java.util.ArrayList;
import java.util.List;

public class GiftHomeActivity extends AppCommonActivity
{
    public Context context;
    public ListView listView;
    public List<GiftHomeData> homeItems;
    public GiftHomeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_gift_home);

        context = this;
        getSupportActionBar().setTitle(getString(R.string.tab_gifts));

        listView = findViewById(R.id.ui_gift_home_list);
        listView.setFocusable(true);
        listView.requestFocus();
        listView.setOnItemClickListener(this);
        showData();
    }

    @Override
    public void setAdapter() {
        if (homeItems != null && homeItems.size() > 0) {

            if (adapter == null) {
                // The adapter is made only once and reused on later calls.
                adapter = new GiftHomeAdapter(context, homeItems);
            }
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The target is chosen by the item's drawable id, not its position, because the optional
        // prospect item shifts every later position by one.
        GiftHomeData homeData = homeItems.get(position);
        int drawableId = homeData.getImageDrawableId();

        Intent intent = null;

        // Example: with prospects off, position 1 holds send_gifts, so SendGift opens after the
        // network check passes.
        if (drawableId == R.drawable.purchase_new_gifts) {

            intent = new Intent(this, PurchaseNewGift.class);

        } else if (drawableId == R.drawable.purchase_prospect_new_gifts) {

            intent = new Intent(this, PurchaseProspectNewGifts.class);

        } else if (drawableId == R.drawable.send_gifts) {

            // When offline the dialog decides what opens next, so this method returns without
            // starting anything.
            if (!SMNetworkUtility.isNetworkAvailable(this)) {
                showOfflineDialog(this, true);
                return;
            } else {
                intent = new Intent(this, SendGift.class);
            }

        } else if (drawableId == R.drawable.gifts_received) {

            if (!SMNetworkUtility.isNetworkAvailable(this)) {
                showOfflineDialog(this, false);
                return;
            } else {
                intent = new Intent(this, GiftReceived.class);
            }

        } else if (drawableId == R.drawable.gifts_given) {

            intent = new Intent(this, GiftGivenUsers.class);

        }
        startActivity(intent);
    }

    @Override
    public void showData() {
        loadHomeItems();
        setAdapter();
    }

    public final void loadHomeItems() {
        // A new list each call, in the order shown on screen.
        homeItems = new ArrayList<>();

        homeItems.add(new GiftHomeData(getString(R.string.PurchaseGiftsforMembers),
                R.drawable.purchase_new_gifts));

        if (GiftConstants.IS_PROSPECT_GIFT_ON)
            homeItems.add(new GiftHomeData(getString(R.string.PurchaseGiftsforProspects),
                    R.drawable.purchase_prospect_new_gifts));

        homeItems.add(new GiftHomeData(getString(R.string.SendGifts),
                R.drawable.send_gifts));
        homeItems.add(new GiftHomeData(getString(R.string.GiftsReceived),
                R.drawable.gifts_received));
        homeItems.add(new GiftHomeData(getString(R.string.GiftsGiven),
                R.drawable.gifts_given));
    }

    /****************************************************************************************************
     ************** !!!!!!!!!!!!!!!!!!!!!  BELOW METHODS ARE USED MAINLY FOR THE OFFLINE USE  !!!!!!!!!!
     ****************************************************************************************************/

    public final void showOfflineDialog(final Context context,
                                   final boolean isSendGiftButtonClicked) {
        // Dismissing by back or outside touch is allowed; the positive button opens settings and
        // the negative one opens the requested screen without a connection.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage(R.string.dlg_msg_info_not_up_to_date);
        // set title
        alertDialogBuilder
                .setTitle(R.string.dlg_title_not_connected_to_internet);

        // set dialog buttons
        alertDialogBuilder
                .setPositiveButton(R.string.btn_go_online,
                        (dialog, id) -> openSettings(dialog, id));
        alertDialogBuilder
                .setNegativeButton(R.string.btn_show_offline,
                        (dialog, id) -> openSendOrReceived(isSendGiftButtonClicked, dialog, id));

        // Cancelling only closes the dialog; nothing is opened.
        alertDialogBuilder.setOnCancelListener(dialog -> onDialogCancelled(dialog));

        alertDialogBuilder.show();

    }

    /**
     * The flag picks the screen the tapped item would have opened: true for SendGift, false for
     * GiftReceived.
     */
    private void openSendOrReceived(boolean isSendGiftButtonClicked, DialogInterface dialog,
                                    int id) {
        if (isSendGiftButtonClicked) {
            this.startActivity(new Intent(this, SendGift.class));
        } else {
            this.startActivity(new Intent(this, GiftReceived.class));
        }
    }

    /**
     * Kept empty on purpose, as its comment says; the dialog closes on its own when cancelled.
     */
    public static void onDialogCancelled(DialogInterface dialogInterface) {
        //do nothing
    }

    private void openSettings(DialogInterface dialog, int id) {
        // Opens the main system settings; the home list stays behind it, and the tap must be
        // repeated after connecting.
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
