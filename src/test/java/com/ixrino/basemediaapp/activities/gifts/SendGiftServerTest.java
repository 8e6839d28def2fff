// Sending a gift against the running replacement backend: alice's send request, bob's received gifts, alice's gifts given.
package com.ixrino.basemediaapp.activities.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.LoginActivity;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.asynctasks.AsynCommonSendGiftRequest;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendGiftServerTest {

    @Before
    public void startAsANewProcess() {
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        DBAdapter.destroyData();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static List<String> skus(List<AppCommonData> gifts) {
        List<String> skus = new ArrayList<>();
        gifts.forEach(gift -> skus.add(gift.getSku()));
        return skus;
    }

    @Test
    public void aliceSendsAGiftBobReceivesItAndAliceSeesItGiven() throws Exception {
        AppCompatActivity alice = ReplacementSession.signIn("alice", "alice-pass-1");
        // The gift as SendGift hands it over once its quantity is verified: one GFT-401 for bob.
        GiftAudioData gift = new GiftAudioData();
        gift.setSku("GFT-401");
        gift.setKey("8401");
        gift.setTitle("Gift: Building a Team");
        gift.setReceiverId("1002");
        gift.setReceiverName("Bob Baker");
        new AsynCommonSendGiftRequest(alice, List.of(gift)).executeOnExecutor();
        ReplacementSession.await(() -> dialogMessage().startsWith("The gift was sent to"));
        assertEquals("The gift was sent to Bob Baker", dialogMessage());

        GiftGivenUsers given = Robolectric.buildActivity(GiftGivenUsers.class).setup().get();
        ReplacementSession.await(() -> given.userAdapter != null && given.userAdapter.getCount() > 1);
        List<String> receivers = new ArrayList<>();
        for (int i = 0; i < given.userAdapter.getCount(); i++) {
            receivers.add(given.userAdapter.getItem(i).getMemberId() + " " + given.userAdapter.getItem(i).getFirstName());
        }
        assertTrue(receivers.toString(), receivers.contains("1002 Bob"));

        // Bob signs in on the login screen; received gifts are read with the home screen's context.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ReplacementSession.await(() -> ((Spinner) login.findViewById(R.id.ui_login_page_market_dropdown)).getAdapter() != null);
        ((EditText) login.findViewById(R.id.ui_login_page_txt_user_name)).setText("bob");
        ((EditText) login.findViewById(R.id.ui_login_page_txt_user_pass)).setText("bob-pass-2");
        // alice's sign-in opened a home screen too: wait for the one bob's sign-in opens.
        shadowOf(login.getApplication()).clearNextStartedActivities();
        login.findViewById(R.id.ui_login_page_btn_login).performClick();
        Intent[] home = new Intent[1];
        ReplacementSession.await(() -> {
            for (Intent next = shadowOf(login.getApplication()).getNextStartedActivity(); next != null && home[0] == null;
                    next = shadowOf(login.getApplication()).getNextStartedActivity()) {
                home[0] = next.getComponent().getClassName().equals(ActivityMainView.class.getName()) ? next : null;
            }
            return home[0] != null;
        });
        Robolectric.buildActivity(ActivityMainView.class, home[0]).setup();
        GiftReceived received = Robolectric.buildActivity(GiftReceived.class).setup().get();
        // What the received list shows: the gifts stored from the screen's fetch (bob had none before).
        ReplacementSession.await(() -> skus(SharedGiftAudioData.getInstance().getDataFromDatabase(received)).contains("GFT-401"));
        List<String> got = skus(SharedGiftAudioData.getInstance().getDataFromDatabase(received));
        assertTrue(got.toString(), got.contains("GFT-401"));
    }
}
