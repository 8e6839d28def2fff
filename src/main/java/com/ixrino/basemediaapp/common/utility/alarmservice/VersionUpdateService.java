/*
 * Runs the app version check in a background service while holding a partial wake lock, so the CPU
 * stays awake until the check finishes. The lock is one static, reference-counted instance created
 * lazily; onHandleIntent acquires it, calls VersionUpdateProcess.checkForUpdate, and releases it
 * in finally. On Android O and later, onCreate promotes the service to the foreground with a
 * notification.
 */
package com.ixrino.basemediaapp.common.utility.alarmservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.versionupgrade.VersionUpdateProcess;

public class VersionUpdateService extends IntentService {
    public static final String LOCK_NAME_STATIC = "com.ixrino.basemediaapp.versionupgrade.VersionUpdateService";
    public static PowerManager.WakeLock wakeLock;

    public VersionUpdateService() {
        super("VersionUpdateService");
    }

    public static void acquireStaticLock(Context context) {
        getWakeLock(context).acquire();
    }

    synchronized public static PowerManager.WakeLock getWakeLock(Context context) {
        if (wakeLock == null) {
            // this is lazy, so we need to make sure we're the only one creating the lock
            PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    LOCK_NAME_STATIC);
            // With reference counting, each acquire needs its own release, and the lock is held
            // until the count returns to zero.
            wakeLock.setReferenceCounted(true);
        }
        return wakeLock;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        DebugHelper.printData("VersionUpdateService", "VersionUpdateService executed!!!");
        acquireStaticLock(getApplicationContext());
        try {
            runVersionCheck();
        } finally {
            // Releasing in finally brings the count back down even when the check throws.
            getWakeLock(this).release();
        }

    }

    public final void runVersionCheck() {
        VersionUpdateProcess.checkForUpdate(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Posts notification id 3 on channel "Channel-3", as a foreground service needs a visible
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Channel-3");
            builder.setContentTitle("Version update service").setSmallIcon(R.drawable.stat_notify)
                    .setAutoCancel(true);
            startForeground(3, builder.build());
        }
    }
}
