/*
 * Prospect variant of the gift detail screen: it behaves as GiftDetailFragment, but reads items
 * from the shared store's prospect received-gifts list and treats a gift as video only when its
 * category name is exactly "GiftProsVideo".
 */
package com.ixrino.basemediaapp.fragments.gifts;

import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;

import java.util.List;

public class GiftProspectDetailFragment extends GiftDetailFragment {

    @Override
    public List<AppCommonData> getCurrentData() {
        return SharedGiftAudioData.getInstance().getProspectReceivedGiftsDataList(getmContext());
    }

    @Override
    public boolean isVideoGift() {
        return getLtdCommonDataOfDetail().getContentCategoryTypeName().equals("GiftProsVideo");
    }
}
