// Sending a gift against the running replacement backend: alice opens Send Gifts from the Gifts tab and sends GFT-401 to 1002.
package com.ixrino.basemediaapp.activities.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.customasynctask.CustomAsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Alice sends GFT-401 to member 1002 through the Send Gifts screen's multiple-selection mode and
 * the member-id prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class SendGiftServerTest {

    /**
     * Gives an empty string when there is no dialog or message, so the startsWith checks in await
     * never meet null.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void aliceSendsAGiftToBobFromTheGiftsTab() throws Exception {
        ActivityMainView home = ReplacementSession.homeTab("alice", "alice-pass-1", ActivityMainView.GIFT_TAG_NAME);
        ReplacementSession.await(() -> home.findViewById(R.id.ui_gift_home_list) != null
                && ((ListView) home.findViewById(R.id.ui_gift_home_list)).getChildCount() > 2);
        ListView entries = home.findViewById(R.id.ui_gift_home_list);
        // Row 2 is checked by its title before the click, so a reordered menu fails here rather
        // than opening the wrong screen.
        assertEquals("Send Gifts", ((TextView) entries.getChildAt(2).findViewById(R.id.ui_gift_home_list_cell_title)).getText().toString());
        entries.performItemClick(entries.getChildAt(2), 2, 2);
        SendGift send = ReplacementSession.startedScreen(SendGift.class);

        // Select, tick GFT-401, send it to the member 1002.
        ReplacementSession.await(() -> send.giftFetcher.getCurrentStatus() == CustomAsyncTask.Status.FINISHED && send.listView.getChildCount() > 0);
        // The gift list is read only after the fetch task has finished and its rows are laid out.
        assertEquals("GFT-401", send.giftListAdapter.getGiftsData().get(0).getSku());
        // The gift_multiple menu item shows a check box on each row; the first row's box is
        // awaited before it is ticked.
        shadowOf(send).clickMenuItem(R.id.gift_multiple);
        ReplacementSession.await(() -> send.listView.getChildAt(0).findViewById(R.id.ui_send_gift_list_cell_checkBox).isShown());
        CheckBox tick = send.listView.getChildAt(0).findViewById(R.id.ui_send_gift_list_cell_checkBox);
        assertTrue(tick.isShown());
        tick.performClick();
        // The send button appears once a gift has been ticked.
        ReplacementSession.await(() -> send.sendButton.isShown());
        assertTrue(send.sendButton.isShown());
        send.sendButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_gift_sending_options_selectMember).performClick();
        // Choosing to select a member opens a prompt whose view is the EditText that takes the
        // member id.
        AlertDialog memberId = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(memberId).getView()).setText("1002");
        memberId.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A confirmation comes first. After it is accepted, the result message names the
        // recipient, Bob Baker for member 1002.
        ReplacementSession.await(() -> dialogMessage().startsWith("Send this audio as a gift"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ReplacementSession.await(() -> dialogMessage().startsWith("The gift was sent to"));
        assertEquals("The gift was sent to Bob Baker", dialogMessage());
    }
}
