// Gifts against the replacement servers, from the Gifts home tab: alice's received gifts (a send to bob: SendGiftServerTest).
package com.ixrino.basemediaapp.activities.gifts;

import static org.junit.Assert.assertEquals;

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

    @Test
    public void aliceSeesHerReceivedGift() throws InterruptedException {
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        DBAdapter.destroyData();
        ReplacementSession.signIn("alice", "alice-pass-1");
        ActivityMainView home = Robolectric.buildActivity(ActivityMainView.class).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(ActivityMainView.GIFT_TAG_NAME);
        ReplacementSession.await(() -> home.findViewById(R.id.ui_gift_home_list) != null);
        ListView rows = home.findViewById(R.id.ui_gift_home_list);

        rows.performItemClick(null, 3, 3);
        GiftReceived received = ReplacementSession.startedScreen(GiftReceived.class);
        ReplacementSession.await(() -> !received.getFilteredAudioMediaList().isEmpty());
        assertEquals("GFT-401", received.getFilteredAudioMediaList().get(0).getSku());
    }
}
