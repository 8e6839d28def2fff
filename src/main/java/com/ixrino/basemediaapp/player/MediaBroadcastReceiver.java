/*
 * Receives headset plug and media button broadcasts and forwards them. An unplug goes to the
 * listener. A button press goes to the listener when one is set, and otherwise to the running
 * AppPlayerService and to the unpaused activity found by reflection, if that activity is a
 * VideoPlayActivity. The reflection reads ActivityThread's activity records and picks one whose
 * paused flag is false. isRegistered is a flag that the registering code sets so callers can track
 * registration.
 */
package com.ixrino.basemediaapp.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ixrino.basemediaapp.common.utility.DebugHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class MediaBroadcastReceiver extends BroadcastReceiver {

    public HeadSetChangeListener listener;
    public final String tag = "MediaBroadcastReceiver";
    /**
     * Boxed flag that stays null until setIsRegistered is called; addHeadSetPlugListener sets it
     * to true.
     */
    public Boolean isRegistered;

    /**
     * Leaves listener null, so unplugs are ignored and button presses take the fallback path to
     * the service and the current activity.
     */
    public MediaBroadcastReceiver() {
        super();
    }

    public MediaBroadcastReceiver(HeadSetChangeListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
            handleHeadsetState(intent);
        } else if (intent.getAction().equals(BridgeToAppPlayerService.ANDROID_INTENT_ACTION_MEDIA_BUTTON)) {
            handleMediaButton(intent);
        }
    }

    public final void handleHeadsetState(Intent intent) {

        // The state extra is 0 for unplugged and 1 for plugged; a missing extra yields -1, which
        // is only logged.
        int headsetPlugState = intent.getIntExtra("state", -1);
        switch (headsetPlugState) {
            case 0:
                notifyHeadsetUnplugged();
                Log.d(tag, "Headset is unplugged");
                break;
            case 1:
                Log.d(tag, "Headset is plugged");
                break;
            default:
                Log.d(tag, "I have no idea what the headset state is");
        }
    }

    public final void handleMediaButton(Intent intent) {

        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only ACTION_DOWN is handled, so a single press, which arrives as both a down and an up
        // event, triggers one callback.
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN)
            return;

        if (listener != null) {
            listener.onHeadphoneButtonPressed();
        } else {
            if (AppPlayerService.getInstance() != null) {
                AppPlayerService.getInstance().onHeadphoneButtonPressed();
            }
            Activity activity = getActivity();
            // instanceof is false for null, which covers the case where no unpaused activity was
            // found.
            if (activity instanceof VideoPlayActivity) {
                ((VideoPlayActivity) activity).onHeadphoneButtonPressed();
            }
        }
    }

    public final void notifyHeadsetUnplugged() {
        if (listener != null) {
            listener.onHeadphoneUnplugged();
        }
    }

    /**
     * Returns the activity that is currently not paused, looked up through the hidden ActivityThread records.
     */
    @RequiresApi(api = 19)
    public static Activity getActivity() {
        try {
            @SuppressLint("PrivateApi")
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            // Invoking the static currentActivityThread with a null target returns the process's
            // ActivityThread.
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
            if (activities == null)
                return null;
            return MediaBroadcastReceiver.getActivityWithRecords(activities);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException | NoSuchFieldException e) {
            // Any reflection failure is reported and null returned, so handleMediaButton then
            // skips the activity call.
            DebugHelper.printAndTrackException(e);
        }
        return null;
    }

    @Nullable
    public static Activity getActivityWithRecords(Map<Object, Object> map) throws NoSuchFieldException, IllegalAccessException {
        // Returns the first record whose paused field is false, so when several are unpaused the
        // map's iteration order decides; returns null when all are paused.
        for (Object activityRecord : map.values()) {
            Class activityRecordClass = activityRecord.getClass();
            Field pausedField = activityRecordClass.getDeclaredField("paused");
            pausedField.setAccessible(true);
            if (!pausedField.getBoolean(activityRecord)) {
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                return (Activity) activityField.get(activityRecord);
            }
        }
        return null;
    }

    public Boolean getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered (Boolean isRegistered) {
        this.isRegistered = isRegistered;
    }
}
