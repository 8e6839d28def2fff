// Gifts against the replacement servers, from the Gifts home tab: alice's received gifts, and a send to bob.
package com.ixrino.basemediaapp.activities.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.widget.ListView;
import android.widget.TabHost;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GiftsServerTest {

    private static <T extends Activity> T startedScreen(Class<T> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        ReplacementSession.await(() -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null && found[0] == null;
                    i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                found[0] = i.getComponent().getClassName().equals(type.getName()) ? i : null;
            }
            return found[0] != null;
        });
        assertNotNull(type.getSimpleName() + " was not opened", found[0]);
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    @Test
    public void aliceSeesHerReceivedGiftAndSendsOneToBob() throws InterruptedException {
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        DBAdapter.destroyData();
        ReplacementSession.signIn("alice", "alice-pass-1");
        ActivityMainView home = Robolectric.buildActivity(ActivityMainView.class).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(ActivityMainView.GIFT_TAG_NAME);
        ReplacementSession.await(() -> home.findViewById(R.id.ui_gift_home_list) != null);
        ListView rows = home.findViewById(R.id.ui_gift_home_list);

        rows.performItemClick(null, 3, 3);
        GiftReceived received = startedScreen(GiftReceived.class);
        ReplacementSession.await(() -> !received.getFilteredAudioMediaList().isEmpty());
        assertEquals("GFT-401", received.getFilteredAudioMediaList().get(0).getSku());

        rows.performItemClick(null, 2, 2);
        SendGift send = startedScreen(SendGift.class);
        AppCommonData[] gift = new AppCommonData[1];
        ReplacementSession.await(() -> {
            for (int i = 0; send.sendGiftData != null && i < send.sendGiftData.size(); i++) {
                gift[0] = "GFT-402".equals(send.sendGiftData.get(i).getSku()) ? send.sendGiftData.get(i) : gift[0];
            }
            return gift[0] != null;
        });
        assertNotNull("GFT-402 is not offered", gift[0]);
        gift[0].setSelected(true);
        send.onSendClicked();
        // What the member picker hands back for bob.
        Message bob = send.handler.obtainMessage(3);
        bob.getData().putString("firstName", "Bob");
        bob.getData().putString("lastName", "Baker");
        bob.getData().putString("userId", "1002");
        send.handler.handleMessage(bob);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        ReplacementSession.await(() -> !DBAdapter.getInstance(send).getSentGifts().isEmpty());
        boolean toBob = false;
        for (AppCommonData sent : DBAdapter.getInstance(send).getSentGifts()) {
            toBob |= "1002".equals(sent.getReceiverId()) && "GFT-402".equals(sent.getSku());
        }
        assertTrue(toBob);
    }
}
