/*
 * Turns incoming push messages into status-bar notifications that open LoaderActivity, but only
 * while a user is logged in. onMessageReceived hands the bundle to showNotification. That method
 * parses the JSON held under "body", picks a handler from the "ntype" value and then posts the
 * notification. The public fields are per-message state shared by these steps. parsePayload must
 * fill payload and notificationType first, the handler then fills title and body, and
 * displayNotification and createLoaderIntent read what the handler left. A malformed payload is
 * logged and no notification is shown.
 */
package com.ixrino.basemediaapp.common.utility.pushnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import cloud.fenvomex.client.service.CPSGcmListenerService;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.LoaderActivity;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.enums.RecommendationEvent;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SNSPushService extends CPSGcmListenerService {
    public static final String BODY_TAG = "body";
    public static final String ALERT = "alert";
    public static final String SUB_N_TYPE = "sub_nType";
    /**
     * These fields are overwritten by every message, so they only describe the message currently
     * being handled.
     */
    public String skuId;
    public String body;
    public String notificationType;
    public String title;
    public JSONObject payload;

    /**
     * Return proper resource Id for notification icon
     *
     * @return Notification icon resource ID
     */
    public int getIconId() {
        // Devices on Lollipop and later get the stat_notify drawable; older ones get the regular
        // app icon.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.stat_notify : R.drawable.icon;
    }

    @NonNull
    public final Intent createLoaderIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoaderActivity.class);
        Bundle bun = new Bundle();
        // The branch tests the current notificationType. For default messages,
        // handleDefaultNotification has already replaced it with the extra.sub_nType value.
        if (isCourseNotification()) {
            bun.putString("sku_id", skuId);
            bun.putString("ntype", notificationType);
            bun.putString("title", title);
        } else if (isRecommendationNotification()) {
            bun.putBoolean("IS_RECOMMENDATION", true);
        } else {
            // This forwards the raw JSON string from the bundle, not the parsed alert text.
            bun.putString("gift_receive", bundle.getString(BODY_TAG));
            bun.putString(SUB_N_TYPE, notificationType);
        }
        intent.putExtras(bun);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Helper method to produce a random number
     *
     * @return Random Notification ID
     */
    public final int randomNotificationId() {
        // A fresh Random yields any int, negative included. Each message therefore normally gets
        // its own notification slot and PendingIntent request code instead of replacing the
        // previous one.
        Random notInt = new Random();
        return notInt.nextInt();
    }

    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        // When no user is logged in, the message is dropped without parsing or any notification.
        if (UtilitySharedPreference.getInstance(AppMediaApplication.getInstance().getApplicationContext()).isAlreadyLoggedin()) {
            showNotification(bundle);
        }
    }

    /**
     * Builds Notification for display on status bar
     *
     * @param context       Context used to build the notification
     * @param pendingIntent System intent which will be opened by notification on click
     * @param body          Notification message
     * @param title         Notification title
     * @return NotificationCompat.Builder object for display
     */
    @NonNull
    public final NotificationCompat.Builder buildNotification(Context context, PendingIntent pendingIntent, String body, String title) {
        NotificationCompat.Builder notificationBuilder;
        // On Android 8.0 (API 26) and later the builder is given the channel id "Channel-2"; older
        // versions use the constructor without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(context,
                    "Channel-2");
        } else {
            notificationBuilder = new NotificationCompat.Builder(context);
        }
        notificationBuilder.setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(getIconId())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The defaults bitmask combines vibrate and sound, so the notification uses the system
        // default for both but not for lights.
        int defaults = 0;
        defaults = defaults | Notification.DEFAULT_VIBRATE;
        defaults = defaults | Notification.DEFAULT_SOUND;
        notificationBuilder.setDefaults(defaults);
        return notificationBuilder;
    }

    /**
     * Types "10", "20" and "30" are treated as course notifications that carry a SKU; any value
     * other than these or "40" takes the default path.
     */
    public final boolean isCourseNotification() {
        return "10".equals(notificationType) || "20".equals(notificationType) ||
                "30".equals(notificationType);
    }

    public final boolean isRecommendationNotification() {
        return "40".equals(notificationType);
    }

    public final void postRecommendationRefreshEvents() {
        EventBus.getDefault().post(RecommendationEvent.REFRESH_SCREEN);
        EventBus.getDefault().post(RecommendationEvent.REFRESH_CATEGORIES);
    }

    public void showNotification(Bundle bundle) {
        try {
            // Parsing must run first because the type checks and handlers read payload and
            // notificationType. A null bundle or a bundle without "body" makes it return false,
            // and the message is ignored.
            if (!parsePayload(bundle)) return;
            if (isCourseNotification()) {
                handleSkuNotification();
            } else if (isRecommendationNotification()) {
                handleRecommendationNotification();
            } else {
                handleDefaultNotification();
            }
            displayNotification(bundle);
        } catch (JSONException exception) {
            DebugHelper.printAndTrackException(exception);
        } catch (Exception exception) {
            DebugHelper.printException(exception);
        }
    }

    public final void handleSkuNotification() throws JSONException {
        // Course messages must carry extra.sku_id. The SKU id itself becomes the notification
        // text, and the alert becomes the title.
        JSONObject json = payload.getJSONObject("extra");
        skuId = json.getString("sku_id");
        body = skuId;
        title = payload.getString(ALERT);
    }

    public final void handleDefaultNotification() throws JSONException {
        // Default messages show the alert as the text under the app name. The integer
        // extra.sub_nType replaces notificationType as a string (for example 5 becomes "5"), which
        // createLoaderIntent then forwards.
        body = payload.getString(ALERT);
        title = getString(R.string.app_name);
        JSONObject json = payload.getJSONObject("extra");
        notificationType = String.valueOf(json.getInt(SUB_N_TYPE));
    }

    public final boolean parsePayload(Bundle bundle) throws JSONException {
        if (bundle == null || !bundle.containsKey(BODY_TAG)) {
            return false;
        }
        // The bundle's "body" value must be JSON text containing "ntype"; a missing key throws
        // JSONException, which showNotification catches.
        payload = new JSONObject(bundle.getString(BODY_TAG));
        notificationType = payload.getString("ntype");
        return true;
    }

    public final void handleRecommendationNotification() throws JSONException {
        // Besides filling title and body from alert and body_text, this posts two refresh events
        // and starts a recommendations fetch before the notification is shown.
        title = payload.getString(ALERT);
        body = payload.getString("body_text");
        postRecommendationRefreshEvents();
        AppMediaApplication.getInstance().fetchRecommendationsFromS3(true);
    }

    public final void displayNotification(Bundle bundle) {
        int notificationId = randomNotificationId();
        // One random id serves as both the PendingIntent request code and the notification id.
        // FLAG_UPDATE_CURRENT refreshes extras if a PendingIntent with the same code already
        // exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId,
                createLoaderIntent(this, bundle),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = buildNotification(this, pendingIntent, body, title);
        // Show notification in notification bar.
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }


}
