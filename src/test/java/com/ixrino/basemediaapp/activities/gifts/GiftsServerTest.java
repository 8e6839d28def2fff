// Gifts against the replacement servers, from the Gifts home tab: alice's received gifts and the members' gift catalogue (a send to bob: SendGiftServerTest).
package com.ixrino.basemediaapp.activities.gifts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TabHost;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GiftsServerTest {

    /** alice signs in and taps the Gifts tab's entry at the position. */
    private static void aliceTapsGiftsEntry(int position) throws InterruptedException {
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        DBAdapter.destroyData();
        ReplacementSession.signIn("alice", "alice-pass-1");
        ActivityMainView home = Robolectric.buildActivity(ActivityMainView.class).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(ActivityMainView.GIFT_TAG_NAME);
        ReplacementSession.await(() -> home.findViewById(R.id.ui_gift_home_list) != null);
        ListView rows = home.findViewById(R.id.ui_gift_home_list);
        rows.performItemClick(null, position, position);
    }

    @Test
    public void aliceSeesHerReceivedGift() throws InterruptedException {
        aliceTapsGiftsEntry(3);
        GiftReceived received = ReplacementSession.startedScreen(GiftReceived.class);
        ReplacementSession.await(() -> !received.getFilteredAudioMediaList().isEmpty());
        assertEquals("GFT-401", received.getFilteredAudioMediaList().get(0).getSku());
    }

    @Test
    public void theMembersGiftCatalogueListsTheAudioAndTheVideoGiftAfterARefresh() throws InterruptedException {
        aliceTapsGiftsEntry(0);
        PurchaseNewGift purchase = ReplacementSession.startedScreen(PurchaseNewGift.class);
        ReplacementSession.await(() -> !purchase.isRefresh());
        // Refresh stores the catalogue (fetchPurchasableGifts) and lists it from the shared gift list.
        shadowOf(purchase).clickMenuItem(R.id.refresh);
        ReplacementSession.await(() -> !purchase.isRefresh() && purchase.binding.purchaseNewGiftList.getChildCount() > 0);
        assertEquals("GFT-401", purchase.giftListAdapter.getGiftsData().get(0).getSku());
        assertEquals("Videos", purchase.getSupportActionBar().getTabAt(1).getText().toString());
        purchase.getSupportActionBar().getTabAt(1).select();
        ReplacementSession.await(() -> purchase.binding.purchaseNewGiftList.getChildCount() > 0
                && purchase.giftListAdapter.getGiftsData().get(0).getSku().equals("GFT-402"));
        assertEquals("GFT-402", purchase.giftListAdapter.getGiftsData().get(0).getSku());
    }
}
