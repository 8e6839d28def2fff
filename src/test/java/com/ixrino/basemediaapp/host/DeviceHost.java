// Test-only host setup: what a device does that Robolectric leaves out, for tests of the download queue and the player.
package com.ixrino.basemediaapp.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

public final class DeviceHost {

    private static final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    private static int startId;

    private DeviceHost() {
    }

    /** Named in robolectric.properties: a MediaPlayer keeps the playback params it is given (at first speed 1), as a device's does. */
    @Implements(MediaPlayer.class)
    public static class PlayerParams extends ShadowMediaPlayer {
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    /** StatFs reports the disk's free space under the app's files, and MediaPlayer prepares each media the app plays (a minute long). */
    public static void setUp(Application app) {
        running.clear();
        File files = app.getExternalFilesDir(null);
        int blocks = (int) (files.getUsableSpace() / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats(files, blocks, blocks, blocks);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** Hands each intent started since the last call to its service, created on the first and destroyed when it stops itself, as Android does. */
    public static void deliverStartedServices(Application app) throws ClassNotFoundException {
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = running.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                running.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
            if (shadowOf(service.get()).isStoppedBySelf()) {
                running.remove(name).destroy();
            }
        }
    }

    /** Runs the main looper and the started services until the condition holds or about thirty seconds have passed. */
    public static boolean await(Application app, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            deliverStartedServices(app);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
