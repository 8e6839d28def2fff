// A received-gift push against the replacement servers: bob, who has the gift catalogue, taps alice's gift notification.
package com.ixrino.basemediaapp.common.utility.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;
import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.FragmentDisplayActivity;
import com.ixrino.basemediaapp.activities.LoaderActivity;
import com.ixrino.basemediaapp.activities.gifts.PurchaseNewGift;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.fragments.gifts.GiftDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftPushServerTest {

    @Test
    public void tappingAGiftPushOpensTheGift() throws Exception {
        // homeTab signs bob in and opens the home screen on the gift tab.
        ActivityMainView home = ReplacementSession.homeTab("bob", "bob-pass-2", ActivityMainView.GIFT_TAG_NAME);
        // The gift list view is inflated asynchronously, so the click below waits until it exists.
        ReplacementSession.await(() -> home.findViewById(R.id.ui_gift_home_list) != null);
        // The members' gift catalogue stores GFT-401, so the push's gift is built locally (code 1).
        ((ListView) home.findViewById(R.id.ui_gift_home_list)).performItemClick(null, 0, 0);
        // startedScreen returns the PurchaseNewGift activity that the item click launched.
        PurchaseNewGift purchase = ReplacementSession.startedScreen(PurchaseNewGift.class);
        // Waits until the catalogue has rows and GFT-401 is stored locally, because the push below
        // names that gift and is resolved from the local database.
        ReplacementSession.await(() -> purchase.binding.purchaseNewGiftList.getChildCount() > 0 && DBAdapter.getInstance(purchase).isGiftPresent("GFT-401"));

        // The service reads the notification from a JSON string under "body"; the extra block
        // names the gift, the sender and the receiving date.
        Bundle push = new Bundle();
        push.putString("body", "{\"ntype\":\"1\",\"alert\":\"Alice Archer sent you a gift\",\"extra\":{\"sub_nType\":1,\"gift_audios\":\"GFT-401\","
                + "\"sender_id\":\"1001\",\"sender_first_name\":\"Alice\",\"sender_last_name\":\"Archer\",\"receiving_date\":\"03/10/2026\"}}");
        // The service is created through Robolectric and its onMessageReceived is called directly,
        // as Firebase would call it on delivery.
        Robolectric.buildService(SNSPushService.class).create().get().onMessageReceived(new RemoteMessage(push));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 assumes this push posted the first notification recorded by the shadow manager.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Alice Archer sent you a gift", shadowOf(notification).getContentText().toString());
        // The notification's content intent is replayed into LoaderActivity, which is what tapping
        // the notification starts.
        LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        FragmentDisplayActivity gift = ReplacementSession.startedScreen(FragmentDisplayActivity.class);
        // The loader finishes once it has handed off to the display screen.
        ReplacementSession.await(loader::isFinishing);
        // FragmentDisplayActivity is told which fragment to show by the FRAGMENT_TAG_NAME extra,
        // which must name the gift detail.
        assertEquals(GiftDetailFragment.class.getName(), gift.getIntent().getStringExtra("FRAGMENT_TAG_NAME"));
    }
}
