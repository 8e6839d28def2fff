/*
 * Builds and keeps up the foreground media-playback notification for an AppPlayerService, and
 * receives the broadcasts its buttons send. The constructor prepares four broadcast PendingIntents
 * and the button labels, then clears any notifications the app has already posted.
 * startNotification builds and posts the notification from the service's bundle, registers this
 * object for the Play, Pause, Next and Previous actions, and promotes the service to the
 * foreground under id 1; stopNotification undoes those steps. Button presses come back through
 * onReceive and are forwarded to BridgeToAppPlayerService, while isNotificationShown links start,
 * stop and updateOngoingState.
 */
package com.ixrino.basemediaapp.player;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.config.AppConfig;

/**
 * This is <code>MediaNotificationManager</code> is use to control notification
 * display for media playback
 */

public class MediaNotificationManager extends BroadcastReceiver {

    public final AppPlayerService service;
    /**
     * Set only after startNotification has registered the receiver and gone foreground;
     * stopNotification checks it, so one start is matched by at most one unregister.
     */
    public boolean isNotificationShown;
     public PendingIntent playIntent;
    public PendingIntent pauseIntent;
    public PendingIntent previousIntent;
    public PendingIntent nextIntent;
    public final NotificationManager notificationManager;
    public String playLabel;
    public String pauseLabel;
    public String previousLabel;
    public String nextLabel;

    //Constructor
    public MediaNotificationManager(AppPlayerService service) {
        this.service = service;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // The control intents must exist before any notification is built, because
        // addPrevAndNextActions and addPlayPauseAction read these fields.
        createControlIntents();
        // On API level M and below, initActionLabels assigns nothing, so all four labels stay null
        // and the actions carry no title.
        initActionLabels();
        // cancelAll removes every notification this app has posted, including any still left under
        // id 1.
        notificationManager.cancelAll();
    }

    //onReceive method
    @Override
    public void onReceive(Context context, Intent intent) {
        // These action strings match the IntentFilter in startNotification and the Intents in
        // createControlIntents; any other action falls through the switch and is ignored.
        switch (intent.getAction()) {
            case "Play":
                BridgeToAppPlayerService.actionPlay(service);

                break;
            case "Pause":
                BridgeToAppPlayerService.actionPause(service);

                break;
            case "Next":
                BridgeToAppPlayerService.actionNextTrack(service, true);
                break;
            case "Previous":
                BridgeToAppPlayerService.actionPreviousTrack(service, true);
                break;
        }
    }

    //Method to start Notification
    public void startNotification() {
        // buildNotification already posts through notify(1, ...), so startForeground below reuses
        // the same id and both refer to one notification.
        Notification notification = buildNotification();
        if (notification != null) {

            IntentFilter filter = new IntentFilter();
            filter.addAction("Next");
            filter.addAction("Pause");
            filter.addAction("Play");
            filter.addAction("Previous");
            // The receiver is registered only when a notification exists, and is paired with
            // unregisterReceiver in stopNotification.
            this.service.registerReceiver(this, filter);
            service.startForeground(1, notification);
            isNotificationShown = true;
        }

    }

    //Method to stop Notification
    public void stopNotification() {
        if (isNotificationShown) {
            // The flag is cleared before cancelling, so it is false even when unregistering
            // throws.
            isNotificationShown = false;
            try {
                notificationManager.cancel(1);
                service.unregisterReceiver(this);
            } catch (IllegalArgumentException ex) {
                DebugHelper.printAndTrackException(service, ex);

            }
            // Passing true also removes the foreground notification.
            service.stopForeground(true);
        }
    }

    //Method to build Notification
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final Notification buildNotification() {
        // For productName "Song A", the notification text becomes TENANT_NAME + ":Song A", while
        // the raw product name is used only in the content intent.
        Bundle bundle = service.getmBundle();

        String title = bundle.getString("productName");
        String subtitle = AppConfig.TENANT_NAME + ":" + title;
        String path = bundle.getString("localPath");

        // getBoolean returns false when the key is absent, so the previous and next buttons are
        // then added without an intent.
        Boolean isPlaylist = bundle.getBoolean("isPlaylist");


        NotificationCompat.Builder builder;
        // From Android O the builder is tied to channel id "Channel-1"; older versions use the
        // constructor without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(service, "Channel-1");
        } else {
            builder = new NotificationCompat.Builder(service);
        }

        // Actions are added as previous, play/pause, next, which sets their order in the
        // notification.
        addPrevAndNextActions(isPlaylist, builder);
        setupNotificationContent(title, subtitle, path, builder);


        return postNotification(builder);
    }

    //Method to add previous and next actions
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void addPrevAndNextActions(Boolean isPlaylist, NotificationCompat.Builder builder) {
        // Outside a playlist, all three slots are still filled, but previous and next get
        // pressed-style icons and a null PendingIntent, so tapping them sends nothing.
        if (isPlaylist) {
            builder.addAction(createAction(R.drawable.ico_prev, previousLabel, previousIntent));
        } else {
            builder.addAction(createAction(R.drawable.ico_prev_pressed, previousLabel, null));
        }
        addPlayPauseAction(builder);
        if (isPlaylist) {
            builder.addAction(createAction(R.drawable.ico_next, nextLabel, nextIntent));
        } else {
            builder.addAction(createAction(R.drawable.ico_fwd_pressed, nextLabel, null));
        }
    }

    //Method to add Play Pause Action
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void addPlayPauseAction(NotificationCompat.Builder builder) {
        String label;
        PendingIntent intent;
        int icon;
        // Shows Play unless a service instance exists and reports PLAYING; for example, a paused
        // player gets the Play icon wired to playIntent.
        if (AppPlayerService.getInstance() == null || AppPlayerService.getInstance().getPlayerState() != AppPlayerUtility.PlayerStates.PLAYING) {
            label = playLabel;
            icon = R.drawable.audio_player_btn_play;
            intent = playIntent;
        } else {
            label = pauseLabel;
            icon = R.drawable.audio_player_btn_pause;
            intent = pauseIntent;
        }

        builder.addAction(createAction(icon, label, intent));
    }

    //Method to setup Notification Content
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void setupNotificationContent(String prodName, String title, String path, NotificationCompat.Builder builder) {
        // The title is the player name, and the text is the second argument, which
        // buildNotification passes as the tenant-prefixed product name.
        builder.setSmallIcon(R.drawable.stat_notify).setContentTitle(AppConfig.PLAYER_NAME).setContentText(title);
        // During the first build from startNotification, isNotificationShown is still false, so
        // updateOngoingState takes its stopForeground branch and sets no ongoing flag; only
        // rebuilds while the notification is shown set it.
        updateOngoingState(builder);

        builder.setContentIntent(createContentIntent(path, AppConfig.PLAYER_NAME, prodName));
    }

    //Update OngoingState
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void updateOngoingState(NotificationCompat.Builder builder) {


        AppPlayerUtility.PlayerStates playerStates = AppPlayerService.getInstance().getPlayerState();
        // The notification is ongoing, and so cannot be swiped away, only while playing; any other
        // non-null state leaves it dismissible.
        if (playerStates != null && isNotificationShown) {

            builder.setOngoing(AppPlayerService.getInstance().getPlayerState() == AppPlayerUtility.PlayerStates.PLAYING);
        } else {

            service.stopForeground(true);
        }
    }

    //Create Content Intent
    public final PendingIntent createContentIntent(String localPath, String title, String prodName) {
        Intent openUI = new Intent(service, AppAudioPlayerActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing AppAudioPlayerActivity on top of the
        // stack instead of stacking a new one.
        openUI.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The DO_NOTHING ordinal is passed as the action, while path, title and product name go
        // along as extras.
        openUI.putExtra("action", AppPlayerUtility.PlayerActions.DO_NOTHING.ordinal());
        openUI.putExtra("localPath", localPath);
        openUI.putExtra("title", title);
        openUI.putExtra("productName", prodName);
        // A fixed request code of 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and each
        // rebuild swaps in the newest extras.
        return PendingIntent.getActivity(service, 100, openUI, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }

    //Method to create Action
    public final NotificationCompat.Action createAction(int icon, CharSequence title, PendingIntent intent) {
        // A null intent gives a button that does nothing when tapped.
        NotificationCompat.Action.Builder action = new NotificationCompat.Action.Builder(icon, title, intent);
        return action.build();
    }

    //Post Notification
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final Notification postNotification(NotificationCompat.Builder builder) {
        // This local variable shadows the field but fetches the same system service.
        NotificationManager notificationManager =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // Reposting under id 1 replaces the notification already shown rather than adding a second
        // one.
        notificationManager.notify(1, notification);
        return notification;
    }

    //Create Control intent
    public final void createControlIntents() {
        // setPackage limits each broadcast to this app's package, where the receiver registered in
        // startNotification picks it up.
        String pkg = service.getPackageName();

        // All four share request code 100 but differ in action, so they are separate
        // PendingIntents; FLAG_CANCEL_CURRENT replaces any earlier one with the same action.
        pauseIntent = PendingIntent.getBroadcast(service, 100, new Intent("Pause").setPackage(pkg), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        playIntent = PendingIntent.getBroadcast(service, 100, new Intent("Play").setPackage(pkg), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        previousIntent = PendingIntent.getBroadcast(service, 100, new Intent("Previous").setPackage(pkg), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        nextIntent = PendingIntent.getBroadcast(service, 100, new Intent("Next").setPackage(pkg), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
    }

    //Method to initialise Action Labels
    public final void initActionLabels() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            previousLabel = "Previous";
            playLabel = "Play";
            pauseLabel = "Pause";
            nextLabel = "Next";
        }
    }
}
