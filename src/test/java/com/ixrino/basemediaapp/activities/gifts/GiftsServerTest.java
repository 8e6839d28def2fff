// Gifts against the replacement servers, from the Gifts home tab: alice's received gifts, the members' gift catalogue
// and the courses she gave bob (a send to bob: SendGiftServerTest).
package com.ixrino.basemediaapp.activities.gifts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.model.courses.CourseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Each test signs alice in and opens the Gifts home tab, whose list rows open the gift screens by
 * position.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftsServerTest {

    /** Signs alice in and opens the Gifts home tab; its list of gift screens. */
    private static ListView giftHome() throws InterruptedException {
        // homeTab signs in and selects the given tab; the list is read only once it exists.
        ActivityMainView home = ReplacementSession.homeTab("alice", "alice-pass-1", ActivityMainView.GIFT_TAG_NAME);
        ReplacementSession.await(() -> home.findViewById(R.id.ui_gift_home_list) != null);
        return home.findViewById(R.id.ui_gift_home_list);
    }

    @Test
    public void aliceSeesHerReceivedGift() throws InterruptedException {
        // Row 3 opens the received-gifts screen, whose filtered audio list fills asynchronously.
        giftHome().performItemClick(null, 3, 3);
        GiftReceived received = ReplacementSession.startedScreen(GiftReceived.class);
        ReplacementSession.await(() -> !received.getFilteredAudioMediaList().isEmpty());
        assertEquals("GFT-401", received.getFilteredAudioMediaList().get(0).getSku());
    }

    @Test
    public void theCourseAliceGaveBobIsListedOnceEachTimeItsListOpens() throws InterruptedException {
        ListView rows = giftHome();
        // The list is opened twice to show that reopening it does not list the course a second
        // time.
        for (int open = 0; open < 2; open++) {
            rows.performItemClick(null, 5, 5);
            GiftGivenUsers users = ReplacementSession.startedScreen(GiftGivenUsers.class);
            int[] bob = {-1};
            ReplacementSession.await(() -> {
                for (int i = 0; users.userAdapter != null && i < users.userAdapter.getCount(); i++) {
                    // The last row with member id 1002 wins; the index stays -1 until the user
                    // adapter has loaded it.
                    bob[0] = "1002".equals(users.userAdapter.getItem(i).getMemberId()) ? i : bob[0];
                }
                return bob[0] >= 0;
            });
            users.userListView.performItemClick(users.userAdapter.getView(bob[0], null, users.userListView), bob[0], bob[0]);
            GiftGiven given = ReplacementSession.startedScreen(GiftGiven.class);
            // Navigation item 2 of the given-gifts screen lists courses, so its rows are read as
            // CourseData.
            given.getSupportActionBar().setSelectedNavigationItem(2);
            ReplacementSession.await(() -> given.userListView.getAdapter() != null);

            List<String> courses = new ArrayList<>();
            for (int i = 0; i < given.userListView.getCount(); i++) {
                courses.add(((CourseData) given.userListView.getItemAtPosition(i)).getSku());
            }
            // Exactly CRS-301, with no duplicate, on each opening.
            assertEquals(List.of("CRS-301"), courses);
        }
    }

    @Test
    public void theMembersGiftCatalogueListsTheAudioAndTheVideoGiftAfterARefresh() throws InterruptedException {
        giftHome().performItemClick(null, 0, 0);
        PurchaseNewGift purchase = ReplacementSession.startedScreen(PurchaseNewGift.class);
        // Waits for the first load to finish so that the refresh below does not overlap it.
        ReplacementSession.await(() -> !purchase.isRefresh());
        // Refresh stores the catalogue (fetchPurchasableGifts) and lists it from the shared gift list.
        shadowOf(purchase).clickMenuItem(R.id.refresh);
        ReplacementSession.await(() -> !purchase.isRefresh() && purchase.binding.purchaseNewGiftList.getChildCount() > 0);
        assertEquals("GFT-401", purchase.giftListAdapter.getGiftsData().get(0).getSku());
        assertEquals("Videos", purchase.getSupportActionBar().getTabAt(1).getText().toString());
        // Tab 1 is Videos; once it is selected, the first row becomes GFT-402.
        purchase.getSupportActionBar().getTabAt(1).select();
        ReplacementSession.await(() -> purchase.binding.purchaseNewGiftList.getChildCount() > 0
                && purchase.giftListAdapter.getGiftsData().get(0).getSku().equals("GFT-402"));
        assertEquals("GFT-402", purchase.giftListAdapter.getGiftsData().get(0).getSku());
    }
}
