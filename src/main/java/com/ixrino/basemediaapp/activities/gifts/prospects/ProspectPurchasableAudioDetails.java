/*
 * Opens the detail screen for one purchasable prospect gift. After the parent's onCreate, it looks
 * up the item at the passed position in the shared prospect purchasable list and makes it the
 * detail data. An InflateException from this step is logged and tracked rather than rethrown.
 */
package com.ixrino.basemediaapp.activities.gifts.prospects;

import android.os.Bundle;
import android.view.InflateException;

import com.ixrino.basemediaapp.activities.gifts.PurchasableGiftAudioDetailsActivity;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.model.shareddata.SharedProspectGiftAudioData;

import java.util.List;

@SuppressWarnings("deprecation")
public class ProspectPurchasableAudioDetails extends PurchasableGiftAudioDetailsActivity {

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setmContext(this);
            // The position is an index into this same list: PurchaseProspectNewGifts computes it
            // with indexOf on it, so an item missing from the list arrives as -1 and the check
            // below rejects it.
            List<AppCommonData> data = SharedProspectGiftAudioData.getInstance().getPurchasableDataList();

            if (data != null) {
                // Both bounds are checked. A null list or an index at or past the end
                // leaves the detail data unset.
                if (getPosition() >= 0 && getPosition() < data.size()) {
                    this.setLtdCommonDataOfDetail(data.get(getPosition()));
                }

            }
        } catch (InflateException e) {
            DebugHelper.printAndTrackException(e);
        }
    }

}
