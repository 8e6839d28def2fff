// Gifts received as prospect against the replacement servers: from the Gifts home tab, connect pat@example.com, list pat's gifts, also when the session has expired.
package com.ixrino.basemediaapp.activities.gifts.prospects;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.ConnectAccountActivity;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.model.gifts.GiftHomeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftsReceivedProspectServerTest {

    /**
     * Opens the Gifts tab as the given user, checks that row 4 is the received-as-prospect entry
     * and clicks it, then returns the connect screen built from its started intent. startedScreen
     * drops started intents of other types while it searches, so the gifts screen has to be
     * awaited before the connect screen; in the other order its intent would already be gone.
     */
    private static ConnectAccountActivity openConnect(String user, String password) throws InterruptedException {
        ActivityMainView home = ReplacementSession.homeTab(user, password, ActivityMainView.GIFT_TAG_NAME);
        ReplacementSession.await(() -> home.findViewById(R.id.ui_gift_home_list) != null);
        ListView rows = home.findViewById(R.id.ui_gift_home_list);
        // Row 4 is taken by position, so this check fails first if the home list's order changes,
        // rather than the click landing on another row.
        assertEquals(home.getString(R.string.tv_gifts_received_as_prospect), ((GiftHomeData) rows.getAdapter().getItem(4)).getTitle());
        rows.performItemClick(null, 4, 4);

        ReplacementSession.startedScreen(GiftsReceivedProspect.class);
        return ReplacementSession.startedScreen(ConnectAccountActivity.class);
    }

    /**
     * Fills in the prospect account on the connect screen and taps sync. Success means the app
     * starts a new gifts screen whose filtered list, once loaded, begins with the expected SKU.
     */
    private static void connectPat(ConnectAccountActivity connect) throws InterruptedException {
        ((EditText) connect.findViewById(R.id.ui_activity_connect_account_username)).setText("pat@example.com");
        ((EditText) connect.findViewById(R.id.ui_activity_connect_account_password)).setText("prospect-pass");
        connect.findViewById(R.id.ui_activity_connect_account_sync).performClick();

        GiftsReceivedProspect gifts = ReplacementSession.startedScreen(GiftsReceivedProspect.class);
        // await stops after about ten seconds without failing, so if the list never fills, get(0)
        // below throws instead of the assertion failing.
        ReplacementSession.await(() -> !gifts.getFilteredAudioMediaList().isEmpty());
        assertEquals("GFP-501", gifts.getFilteredAudioMediaList().get(0).getSku());
    }

    @Test
    public void connectingPatListsThePatsGifts() throws InterruptedException {
        connectPat(openConnect("alice", "alice-pass-1"));
    }

    @Test
    public void anExpiredSessionIsRefreshedAndTheConnectRepeated() throws InterruptedException {
        // Bob, as the server keeps alice's connection once made.
        ConnectAccountActivity connect = openConnect("bob", "bob-pass-2");
        // The stored access token is replaced after the connect screen has opened, so the connect
        // call meets an expired session. The test passes only if the app refreshes the session and
        // repeats the connect, ending at the same list as the first test.
        UtilitySharedPreference.getInstance(connect).saveEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME", "expired-token");
        connectPat(connect);
    }
}
