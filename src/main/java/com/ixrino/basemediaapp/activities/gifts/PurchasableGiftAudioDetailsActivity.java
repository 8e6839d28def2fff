/*
 * Shows a gift item the user has not bought yet and lets them buy it. The item is chosen by the
 * "position" extra from the purchasable list of either the prospect or the regular shared gift
 * data, depending on "isprospect". The send button opens a purchase dialog instead of a member
 * selector. Both the download-finished and error callbacks close the progress alert and clear the
 * item's downloading flag. The "type" extra decides whether finishThis actually closes the screen.
 */
package com.ixrino.basemediaapp.activities.gifts;

import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.View;

import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedProspectGiftAudioData;

import java.util.List;

/**
 * This class is responsible for displaying the details of the gift audio / video content which is not yet
 * purchased. User has to purchase this in order to further process and play it.
 */
public class PurchasableGiftAudioDetailsActivity extends CommonPurchaseActivity {

    /**
     * Index into the purchasable list, read from the intent in onCreate.
     */
    public int position;
    /**
     * Read from the intent. Only the value 5 makes finishThis close the activity.
     */
    public int type;

    @Override
    public void errorOccured(Context context, Errors error) {
        dismissAlert();
        // Clears the downloading flag before the base class handles the error. The stored context
        // is passed on instead of the one received.
        getLtdCommonDataOfDetail().setDownloading(false);
        super.errorOccured(getmContext(), error);
    }

    @Override
    public void executeFile() {
        dismissAlert();
        super.executeFile();
        // The base class handles the file first. The flag is then cleared and the button text
        // rebuilt, so the button shows the price again.
        getLtdCommonDataOfDetail().setDownloading(false);
        setButtonText();
    }

    /**
     * Finish this activity.
     */
    @Override
    public void finishThis() {
        AppFolders.deleteHiddenFolder();
        // For any other type, the detail data is cleared but the activity stays open.
        if (type == 5) {
            finish();
        }
        setLtdCommonDataOfDetail(null);
    }

    /**
     * Gets the position.
     *
     * @return position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Dismiss alert.
     */
    public final void dismissAlert() {
        // Dismisses and cancels only an alert that is currently showing. A missing or hidden alert
        // is left alone.
        if ((getAlert() != null) && (getAlert().isShowing())) {
            getAlert().dismiss();
            getAlert().cancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Removes the hidden folder each time the window attaches, before the base class runs.
        AppFolders.deleteHiddenFolder();
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        if (v == getBtnSendGift()) {
            // Call this method to make a request to server to purchase the clicked stuff
            showPurchaseDialog(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The context is stored before initView runs, because that method reads strings
            // through it.
            setmContext(this);
            position = getIntent().getExtras().getInt("position");
            type = getIntent().getExtras().getInt("type");
            List<AppCommonData> dataList = null;
            // A missing "isprospect" extra reads as false and selects the regular gift list.
            if(getIntent().getExtras().getBoolean("isprospect")){
                dataList = SharedProspectGiftAudioData.getInstance().getPurchasableDataList();
            }else{
                dataList = SharedGiftAudioData.getInstance().getPurchasableDataList();
            }
            if (dataList != null) {
                // An out-of-range position, such as 3 in a list of 3, sets no detail data and
                // records no open event. initView still runs afterwards.
                if (position >= 0 && position < dataList.size()) {
                    setLtdCommonDataOfDetail(dataList.get(position));
                    setmGiftAudioData(getLtdCommonDataOfDetail());
                    trackOpenEvent();
                }
            }
            initView();
        } catch (InflateException ie) {
            DebugHelper.printAndTrackException(ie);
        }

    }

    @Override
    public void onDataSetChanged() {
        if (getmHandler() != null) {
            getmHandler().sendEmptyMessage(1);
        }
    }

    @Override
    public void setButtonText() {
        // The button shows the formatted product price instead of the send-gift text, and the SKU
        // view is refreshed at the same time. This needs the detail data to be set.
        final String price = AppUtil.formatPrice(getLtdCommonDataOfDetail().getProductPrice());
        getBtnSendGift().setText(price);
        getmTxtSku().setText(getLtdCommonDataOfDetail().getSku());
    }

    @Override
    public void trackOpenEvent() {
        // Records an open event for the current detail item. onCreate calls this only after a
        // valid position has set that item.
        AnalyticsTracker.getInstance().trackOpenedEvent(this, getLtdCommonDataOfDetail());
    }
}
