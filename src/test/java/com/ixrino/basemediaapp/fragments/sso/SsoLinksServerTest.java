// SSO links against the replacement backend: an older stored list, then Refresh with the server's partners.
package com.ixrino.basemediaapp.fragments.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.data.Channel;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SsoLinksServerTest {

    @Test
    public void refreshShowsAndOpensTheServersLinks() throws Exception {
        // Signs in as alice and opens the home screen on the gift tab. The SSO tab is opened only
        // after the older partner list is stored, so its first rows come from that stored list.
        ActivityMainView home = ReplacementSession.homeTab("alice", "alice-pass-1", ActivityMainView.GIFT_TAG_NAME);
        // The stored list holds one partner, N21, with one resource, so the SSO list starts with a
        // single row named "Old link".
        UtilitySharedPreference.getInstance(home).savePerefference("PARTNER_JSON_ARRAY",
                "[{\"partner\": \"N21\", \"resources\": [{\"key\": \"N21_OLD\", \"name\": \"Old link\"}]}]");
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(ActivityMainView.SSO_TAG_NAME);
        ReplacementSession.await(() -> home.findViewById(R.id.ui_gift_home_list) != null);
        ListView rows = home.findViewById(R.id.ui_gift_home_list);
        assertEquals("Old link", ((Channel) rows.getItemAtPosition(0)).name);

        // clickMenuItem returns true only when the activity handled the Refresh item.
        assertTrue(shadowOf(home).clickMenuItem(R.id.refresh));
        // The server's reply has two rows, so waiting for a count of 2 shows that the one stored
        // row has been replaced.
        ReplacementSession.await(() -> rows.getCount() == 2);
        assertEquals("Event tickets", ((Channel) rows.getItemAtPosition(0)).name);
        assertEquals("Shop", ((Channel) rows.getItemAtPosition(1)).name);

        // Clicks row 1, "Shop", passing the view the adapter builds for it, as a tap would.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, rows.getItemIdAtPosition(1));
        Intent[] opened = new Intent[1];
        // The one-element array lets the lambda keep the intent. Each poll consumes the next
        // started activity, so any intent that is not ACTION_VIEW is passed over.
        ReplacementSession.await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(opened[0].getAction()));
        // The opened URL ends with the resource key followed by the partner. If it does not, the
        // URL itself is the failure message.
        assertTrue(opened[0].getDataString(), opened[0].getDataString().endsWith("/N21_SHOP/N21"));
    }
}
