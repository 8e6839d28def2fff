// Gifts against the replacement servers, from the Gifts home tab: alice's received gifts (a send to bob: SendGiftServerTest).
package com.ixrino.basemediaapp.activities.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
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
    public void aliceSeesHerReceivedGift() throws InterruptedException {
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
    }
}
