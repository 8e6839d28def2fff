// The membership card and the event registrations list against the running replacement servers, as the More menu opens them, and that menu's CEP row.
package com.ixrino.basemediaapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.config.MoreTabConfig;
import com.ixrino.basemediaapp.fragments.webcast.MyEventRegistrationsFragment;
import com.ixrino.basemediaapp.model.MoreData;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MembershipAndEventsServerTest {

    @Before
    public void startAsANewProcess() {
        // Clearing the static instance by reflection makes the next getInstance build a fresh
        // preferences object. Together with DBAdapter.destroyData, this stops one test from seeing
        // state left by another in the same process.
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        DBAdapter.destroyData();
    }

    @Test
    public void theMembershipCardShowsTheImageOfTheMembersBarcode() throws Exception {
        // The signed-in session must exist before the card is created, because the card asks the
        // server as it starts.
        ReplacementSession.signIn("alice", "alice-pass-1");
        MembershipActivity card = Robolectric.buildActivity(MembershipActivity.class).setup().get();
        ImageView image = card.findViewById(R.id.membership_card);
        // The image is set later, so the test polls until a BitmapDrawable is there.
        ReplacementSession.await(() -> image.getDrawable() instanceof BitmapDrawable);

        // The server draws the barcode 400 pixels wide.
        assertEquals(400, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // 1001 is alice's member id.
        assertEquals("Membership ID: 1001", ((TextView) card.findViewById(R.id.membership_card_ltd_id)).getText().toString());
    }

    @Test
    public void theEventRegistrationsListShowsAlicesEvent() throws Exception {
        AppCompatActivity signedIn = ReplacementSession.signIn("alice", "alice-pass-1");
        // The intent names the fragment class that FragmentDisplayActivity hosts, built the same
        // way the More menu builds it.
        FragmentDisplayActivity events = Robolectric.buildActivity(FragmentDisplayActivity.class,
                SMUtility.createIntentForDisplayActivity(MyEventRegistrationsFragment.class.getName(), signedIn, null, 0)).setup().get();
        ListView list = events.findViewById(R.id.more_item_list);
        // Waits for an adapter with at least one row; the next assertion then requires exactly
        // one.
        ReplacementSession.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row view to read the title from.
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.ui_event_registration_title);
        assertEquals("Spring Rally 2026", title.getText().toString());
    }

    private static boolean moreMenuHasCep(AppCompatActivity activity) {
        // The configuration is built again on each call, so the result follows the preferences as
        // they are at call time.
        for (MoreData row : new MoreTabConfig(activity).getMoreTabConfig()) {
            if (row.getTabId() == MoreTabConfig.TAB_DISPLAY_PHYSICSL_CEP) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theMoreMenuShowsTheCepRowOnlyWhileAPartnerCanServeIt() throws Exception {
        AppCompatActivity activity = ReplacementSession.signIn("alice", "alice-pass-1");
        UtilitySharedPreference preference = UtilitySharedPreference.getInstance(activity);
        // Before the partner flags are saved, the CEP row is shown.
        assertTrue(moreMenuHasCep(activity));
        preference.savePerefferenceBoolean("partner_loaded", true);
        // With partner_loaded true but no partner_available, the row is hidden.
        assertFalse(moreMenuHasCep(activity));
        preference.savePerefferenceBoolean("partner_available", true);
        // With both flags true, the row is back.
        assertTrue(moreMenuHasCep(activity));
    }
}
