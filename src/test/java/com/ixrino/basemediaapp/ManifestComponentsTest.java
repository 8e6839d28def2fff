// The manifest declares the app's screens and services so that Android can find and start them.
package com.ixrino.basemediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
    private static final String[] ACTIVITIES = {
            "activities.SplashActivity", "activities.LoginActivity", "activities.UserHistoryActivity",
            "activities.VersionUpgradeActivity", "activities.UserSubscriptionInvalidActivity",
            "activities.agreements.AgreementsActivity", "activities.ConnectAccountActivity",
            "activities.LoaderActivity", "base.ActivityMainView", "activities.SettingActivity",
            "activities.FeedbackActivity", "activities.MembershipActivity", "activities.CreditsReportsActivity",
            "activities.RecommendationsActivity", "activities.FragmentDisplayActivity",
            "activities.FavoriteAndPlaylist", "activities.CustomWebViewActivity",
            "activities.DownloadingQueueActivity", "activities.audios.AudioBundleActivity",
            "activities.playlist.PlayListAudioBundleActivity", "activities.playlist.PlayListDetailActivity",
            "player.AppAudioPlayerActivity", "player.VideoPlayActivity", "activities.courses.CourseDetails",
            "activities.courses.QuizActivity", "activities.courses.DocumentDisplayActivity",
            "activities.photos.PhotoSubCategoryActivity", "activities.photos.PhotoGridActivity",
            "activities.photos.PhotoGalleryActivity", "activities.ImageCropActivity",
            "activities.events.QRCodeScannerActivity", "activities.gifts.GiftHomeActivity",
            "activities.gifts.PurchaseNewGift", "activities.gifts.SendGift", "activities.gifts.SelectUser",
            "activities.gifts.GiftReceived", "activities.gifts.GiftGiven", "activities.gifts.GiftGivenUsers",
            "activities.gifts.GiftSendDetailActivity", "activities.gifts.PurchasableGiftAudioDetailsActivity",
            "activities.gifts.prospects.PurchaseProspectNewGifts",
            "activities.gifts.prospects.ProspectPurchasableAudioDetails",
            "activities.gifts.prospects.GiftsReceivedProspect", "activities.gifts.prospects.StepDetailActivity"};

    private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

    private ActivityInfo activity(String name) throws PackageManager.NameNotFoundException {
        return pm.getActivityInfo(new ComponentName(PKG, PKG + "." + name), 0);
    }

    @Test
    public void launcherOpensSplashAndEveryScreenIsDeclared() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG);
        List<ResolveInfo> found = pm.queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals(PKG + ".activities.SplashActivity", found.get(0).activityInfo.name);

        for (String name : ACTIVITIES) {
            assertNotNull(name, activity(name));
        }
        // The app's screens and uCrop's crop screen, which the event photo crop starts.
        assertEquals(ACTIVITIES.length + 1, pm.getPackageInfo(PKG, PackageManager.GET_ACTIVITIES).activities.length);
        assertNotNull(pm.getActivityInfo(new ComponentName(PKG, "com.yalantis.ucrop.UCropActivity"), 0));
    }

    @Test
    public void screensCarryTheAttributesTheirCodeNeeds() throws Exception {
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, activity("base.ActivityMainView").launchMode);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity("activities.LoginActivity").screenOrientation);
        int webConfig = activity("activities.CustomWebViewActivity").configChanges;
        assertTrue((webConfig & ActivityInfo.CONFIG_ORIENTATION) != 0 && (webConfig & ActivityInfo.CONFIG_SCREEN_SIZE) != 0);
        assertEquals(R.style.AppTheme_NoActionBar, activity("activities.ConnectAccountActivity").theme);
    }

    @Test
    public void backgroundComponentsAnswerTheirIntents() {
        List<ResolveInfo> push = pm.queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(PKG), 0);
        assertEquals(PKG + ".common.utility.pushnotification.SNSPushService", push.get(0).serviceInfo.name);
        List<ResolveInfo> keys = pm.queryBroadcastReceivers(
                new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(PKG), 0);
        assertEquals(PKG + ".player.MediaBroadcastReceiver", keys.get(0).activityInfo.name);
        assertNotNull(pm.resolveContentProvider(PKG + ".provider", 0));
        assertFalse(pm.queryIntentServices(new Intent().setClassName(PKG, PKG + ".common.JobSchedulerService"), 0).isEmpty());
    }
}
