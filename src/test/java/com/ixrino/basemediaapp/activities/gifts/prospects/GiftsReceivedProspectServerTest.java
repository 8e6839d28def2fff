// Gifts received as prospect against the replacement servers: from the Gifts home tab, connect pat@example.com, list pat's gifts.
package com.ixrino.basemediaapp.activities.gifts.prospects;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.ConnectAccountActivity;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.model.gifts.GiftHomeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftsReceivedProspectServerTest {

    @Test
    public void connectingPatListsThePatsGifts() throws InterruptedException {
        ActivityMainView home = ReplacementSession.homeTab("alice", "alice-pass-1", ActivityMainView.GIFT_TAG_NAME);
        ReplacementSession.await(() -> home.findViewById(R.id.ui_gift_home_list) != null);
        ListView rows = home.findViewById(R.id.ui_gift_home_list);
        assertEquals(home.getString(R.string.tv_gifts_received_as_prospect), ((GiftHomeData) rows.getAdapter().getItem(4)).getTitle());
        rows.performItemClick(null, 4, 4);

        ReplacementSession.startedScreen(GiftsReceivedProspect.class);
        ConnectAccountActivity connect = ReplacementSession.startedScreen(ConnectAccountActivity.class);
        ((EditText) connect.findViewById(R.id.ui_activity_connect_account_username)).setText("pat@example.com");
        ((EditText) connect.findViewById(R.id.ui_activity_connect_account_password)).setText("prospect-pass");
        connect.findViewById(R.id.ui_activity_connect_account_sync).performClick();

        GiftsReceivedProspect gifts = ReplacementSession.startedScreen(GiftsReceivedProspect.class);
        ReplacementSession.await(() -> !gifts.getFilteredAudioMediaList().isEmpty());
        assertEquals("GFP-501", gifts.getFilteredAudioMediaList().get(0).getSku());
    }
}
