// The purchase job against the running replacement backend: cart request, confirm dialog, confirm declined, then paid.
package com.ixrino.basemediaapp.common.asynctasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementBilling;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.recommendations.AsyncCallback;
import com.ixrino.basemediaapp.model.recommendations.Callback;
import com.ixrino.customasynctask.CustomAsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AsyncCommonPurchaseServerTest {

    /**
     * Deletes the control file after each test, even one that failed midway, so later runs start
     * with declined charges.
     */
    @After
    public void tearDown() throws Exception {
        ReplacementBilling.setPaid(false);
    }

    /** Buys one through the app's cart request and the confirm dialog's buy button; the callback's outcome. */
    private static Callback buy(AppCompatActivity activity, GiftAudioData gift) throws Exception {
        List<Callback> outcome = new ArrayList<>();
        AsyncCallback callback = new AsyncCallback();
        // The activity is the lifecycle owner; every callback result is collected in outcome.
        callback.observe(activity, outcome::add);
        AsyncCommonPurchaseRequest request = new AsyncCommonPurchaseRequest(gift, activity, callback, 1);
        request.executeOnExecutor();
        // Once the request task has finished, the latest dialog is taken as the cart confirmation.
        ReplacementSession.await(() -> request.getCurrentStatus() == CustomAsyncTask.Status.FINISHED);
        Dialog cart = ShadowDialog.getLatestDialog();
        // The request JSON is the failure message. The check is that the cart id in the server's
        // response equals the cart id the request carried in its data object.
        assertEquals(String.valueOf(request.request), request.purchaseResponse.getString("cartId"),
                request.request.getJSONObject("data").getString("cartId"));
        assertEquals("$1.99", ((TextView) cart.findViewById(R.id.ui_purchase_confirm_txt_subtotal)).getText().toString());
        cart.findViewById(R.id.ui_purchase_confirm_btn_buy).performClick();
        // Waits for the first callback result; if none arrives within about ten seconds, get(0)
        // throws.
        ReplacementSession.await(() -> !outcome.isEmpty());
        return outcome.get(0);
    }

    @Test
    public void aPurchaseIsDeclinedAndConfirmedOnceBillingIsPaid() throws Exception {
        AppCompatActivity activity = ReplacementSession.signIn("bob", "bob-pass-2");
        // A gift is bought into stock, so the test repeats against the same running servers.
        GiftAudioData gift = new GiftAudioData();
        gift.setSku("GFT-401");
        gift.setKey("8401");
        gift.setTitle("Gift: Building a Team");

        // With no control file the charge is declined. The callback reports failure, and its
        // message, which is also the assertion text, must contain "declined".
        Callback declined = buy(activity, gift);
        assertFalse(declined.isSuccess());
        assertTrue(declined.getMessage(), declined.getMessage().contains("declined"));

        ReplacementBilling.setPaid(true);
        // The same GiftAudioData object is bought again. This time the callback reports success
        // and the object itself is marked purchased.
        Callback paid = buy(activity, gift);
        assertTrue(paid.isSuccess());
        assertTrue(gift.isPurchased());
    }
}
