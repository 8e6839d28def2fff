// The audio detail screen against the running replacement backend: redeem with credits, favourite, add to a playlist.
package com.ixrino.basemediaapp.fragments.audios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.FragmentDisplayActivity;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AudioDetailsServerTest {

    /**
     * Set by openDetail and used by the tests for strings and direct backend calls as that member.
     */
    private AppCompatActivity signedIn;

    @Before
    public void startAsANewProcess() {
        // Clearing the preference singleton and the database makes each test start without session
        // or data left by the previous one.
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        DBAdapter.destroyData();
    }

    /** Signs in, lets the audio screen's fetch fill the shared list, and opens the item's detail as the lists do (by position). */
    private FragmentDisplayActivity openDetail(String user, String password, String sku) throws Exception {
        // signIn replaces any session from an earlier openDetail call in the same test.
        signedIn = ReplacementSession.signIn(user, password);
        // The keys file the home screen reads after sign-in (restricted bundle categories, gift shortcuts).
        boolean[] keys = new boolean[1];
        // The callback only flips a flag, which the await below polls until the keys have been
        // fetched.
        AppUtil.fetchSmugmugKeys(signedIn, () -> keys[0] = true, false);
        ReplacementSession.await(() -> keys[0]);
        SharedAudioData audios = SharedAudioData.getInstance();
        // The list of a member signed in before goes with that member's session.
        audios.setAllDataList(new ArrayList<>(), false);
        audios.fetchData(signedIn, false);
        // One-element array so the polling lambda can record the index it finds.
        int[] position = {-1};
        ReplacementSession.await(() -> {
            // The whole list is scanned on each poll; if the SKU appears more than once the last
            // match wins.
            for (AppCommonData audio : audios.getAllDataList()) {
                if (audio.getSku().equals(sku)) {
                    position[0] = audios.getIndexOf(audio);
                }
            }
            // Polling stops once the SKU has been found at a valid index.
            return position[0] >= 0;
        });
        // The detail fragment finds its audio by this position in the shared list, not by SKU.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position[0]);
        return Robolectric.buildActivity(FragmentDisplayActivity.class,
                SMUtility.createIntentForDisplayActivity(AudioDetailsFragment.class.getName(), signedIn, bundle)).setup().get();
    }

    /**
     * Returns an empty string when there is no dialog or no such view, so awaits can poll before
     * the dialog appears.
     */
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Opens the purchase dialog from the detail's buy button and taps "Use Credits" once the credits have loaded. */
    private static void redeem(FragmentDisplayActivity detail) throws InterruptedException {
        // For a paid audio the download button opens the purchase dialog.
        detail.findViewById(R.id.ui_audio_details_downloadBtn).performClick();
        // The credit button's label contains "Left" only once the member's credits have loaded.
        ReplacementSession.await(() -> dialogText(R.id.ui_dialog_purchase_token_credit_btn).contains("Left"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_purchase_token_credit_btn).performClick();
    }

    @Test
    public void aliceRedeemsWithCreditsAndOwnsTheAudioWhileBobIsRefused() throws Exception {
        // bob is tried first, and his redemption is refused with the no-credit message.
        redeem(openDetail("bob", "bob-pass-2", "AUD-103"));
        assertEquals(signedIn.getString(R.string.error_msg_no_redeem_credit), dialogText(android.R.id.message));

        // A second openDetail signs alice in and replaces signedIn.
        FragmentDisplayActivity detail = openDetail("alice", "alice-pass-1", "AUD-103");
        redeem(detail);
        // The success message arrives asynchronously, after the server has handled the redemption.
        ReplacementSession.await(() -> dialogText(android.R.id.message).equals("Purchase successful."));

        assertEquals("Purchase successful.", dialogText(android.R.id.message));
        // The report's key is spelled "creddits"; 3 is alice's balance after this redemption.
        assertEquals(3, SMNetworkUtility.getCreditReport(signedIn).get("creddits"));
        // Once owned, the button offers Download instead of a purchase.
        assertEquals(detail.getString(R.string.btn_download), ((Button) detail.findViewById(R.id.ui_audio_details_downloadBtn)).getText().toString().trim());
    }

    @Test
    public void anAudioIsUnfavouritedAndFavouritedAgain() throws Exception {
        // AUD-101 (nid 5101) starts among alice's favourites.
        FragmentDisplayActivity detail = openDetail("alice", "alice-pass-1", "AUD-101");
        // The favourite button toggles; AUD-101 starts favourited, so the first tap removes it.
        detail.findViewById(R.id.ui_detail_page_top_header_button_favorite).performClick();
        // The toast confirms the server accepted the change before the favourites are read back.
        ReplacementSession.await(() -> "Updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Removing AUD-101 leaves alice with no favourites on the server.
        assertEquals(0, SMNetworkUtility.getFavorites(signedIn).getResponseData().getJSONArray("data").length());

        // Resetting clears the last toast, or the next await would match the earlier one at once.
        ShadowToast.reset();
        detail.findViewById(R.id.ui_detail_page_top_header_button_favorite).performClick();
        ReplacementSession.await(() -> "Updated successfully.".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray favourites = SMNetworkUtility.getFavorites(signedIn).getResponseData().getJSONArray("data");
        // The second tap adds it back, so it is the first favourite returned.
        assertEquals("AUD-101", favourites.getJSONObject(0).getString("sku_id"));
    }

    @Test
    public void anAudioIsAddedToAPlaylist() throws Exception {
        // AUD-102 is free; alice's playlists are Morning (with it) and Evening (without).
        FragmentDisplayActivity detail = openDetail("alice", "alice-pass-1", "AUD-102");
        // Opens the dialog listing the member's playlists.
        detail.findViewById(R.id.ui_audio_details_audio_playlist_add_btn).performClick();
        // The list is awaited because the dialog is shown after the playlists are fetched.
        ReplacementSession.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView lists = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Another test may have reordered them on the server.
        int evening = 0;
        // Linear search by label; it throws if no Evening entry exists.
        while (!"Evening".equals(lists.getAdapter().getItem(evening).toString())) {
            evening++;
        }
        // Selects Evening, which does not yet hold AUD-102.
        lists.performItemClick(null, evening, evening);
        ReplacementSession.await(() -> detail.getString(R.string.msg_successfully_added_audio_to_playlist).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(detail.getString(R.string.msg_successfully_added_audio_to_playlist), ShadowToast.getTextOfLatestToast());
        // The playlist with id "2" must then list AUD-102 on the server.
        assertTrue(SMNetworkUtility.getUserPlaylistItems(signedIn, "2").getResponseData().toString().contains("AUD-102"));
    }
}
