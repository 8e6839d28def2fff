// The manifest leads Android's launcher to the splash screen and its intents to the app's background components;
// EveryScreenStartsTest starts each screen.
package com.ixrino.basemediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManifestComponentsTest {

    private static final String PKG = "com.ixrino.basemediaapp";

    private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

    @Test
    public void launcherOpensSplashAndBackgroundComponentsAnswerTheirIntents() {
        // setPackage limits the query to this app, so exactly one launcher activity must answer.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG);
        List<ResolveInfo> found = pm.queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals(PKG + ".activities.SplashActivity", found.get(0).activityInfo.name);

        List<ResolveInfo> push = pm.queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(PKG), 0);
        // get(0) throws if no service answers, which fails the test.
        assertEquals(PKG + ".common.utility.pushnotification.SNSPushService", push.get(0).serviceInfo.name);
        List<ResolveInfo> keys = pm.queryBroadcastReceivers(
                new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(PKG), 0);
        // The media-button broadcast must reach this receiver first.
        assertEquals(PKG + ".player.MediaBroadcastReceiver", keys.get(0).activityInfo.name);
        // The provider's authority is the package name plus .provider.
        assertNotNull(pm.resolveContentProvider(PKG + ".provider", 0));
        // An intent with an explicit class name resolves only if the service is declared in the
        // manifest.
        assertFalse(pm.queryIntentServices(new Intent().setClassName(PKG, PKG + ".common.JobSchedulerService"), 0).isEmpty());
    }
}
