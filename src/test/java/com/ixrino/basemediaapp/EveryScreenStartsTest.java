// Every activity of the manifest starts with its layout, given the intent its callers in the app give it.
package com.ixrino.basemediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.google.gson.Gson;

import com.ixrino.basemediaapp.activities.*;
import com.ixrino.basemediaapp.activities.agreements.AgreementsActivity;
import com.ixrino.basemediaapp.activities.audios.AudioBundleActivity;
import com.ixrino.basemediaapp.activities.courses.CourseDetails;
import com.ixrino.basemediaapp.activities.courses.DocumentDisplayActivity;
import com.ixrino.basemediaapp.activities.courses.QuizActivity;
import com.ixrino.basemediaapp.activities.events.QRCodeScannerActivity;
import com.ixrino.basemediaapp.activities.gifts.*;
import com.ixrino.basemediaapp.activities.gifts.prospects.*;
import com.ixrino.basemediaapp.activities.photos.*;
import com.ixrino.basemediaapp.activities.playlist.*;
import com.ixrino.basemediaapp.adapters.courses.CoursesFirebaseAdapter;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.fragments.AppInfoFragment;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.audios.MediaData;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.photos.PhotoData;
import com.ixrino.basemediaapp.model.photos.PhotosGallery;
import com.ixrino.basemediaapp.model.shareddata.*;
import com.ixrino.basemediaapp.model.userSubscription.UserSubscriptionDto;
import com.ixrino.basemediaapp.model.videos.VideoData;
import com.ixrino.basemediaapp.player.AppAudioPlayerActivity;
import com.ixrino.basemediaapp.player.AppPlayerUtility;
import com.ixrino.basemediaapp.player.VideoPlayActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * The parameterized runner calls the constructor once for each Object[] from screens() and runs
 * startsWithItsLayout on it; the {0} pattern names each run after the first element of its row.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class EveryScreenStartsTest {

    /**
     * Relative to the working directory; json and copy read files below it straight from disk.
     */
    private static final String S3 = "stubs/server/data/s3/";

    /**
     * Each row holds the display name, the activity class, a function that builds the start intent
     * from the Application, and whether the screen should already be finishing once it has
     * started. Rows run in list order, which is why ActivityMainView is added last.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        List<Object[]> rows = new ArrayList<>();
        // The splash routes on at once (to sign-in here) and closes.
        rows.add(new Object[]{"SplashActivity", SplashActivity.class, (Function<Application, Intent>) c -> new Intent(c, SplashActivity.class), true});
        // A null builder makes row use a plain explicit intent for the class.
        row(rows, LoginActivity.class, null);
        row(rows, UserHistoryActivity.class, null);
        // A forced update found by the version check.
        row(rows, VersionUpgradeActivity.class, c -> {
            // These two preferences make checkForUpdates find a forced update; the screen is then
            // started with the exact intent the app itself started, taken from the shadow
            // Application.
            UtilitySharedPreference.getInstance(c).savePerefference("UPDATE_AVAILABLE", SMUtility.UPDATE_FORCED);
            UtilitySharedPreference.getInstance(c).savePerefference("UPDATE_URL", "http://127.0.0.1:8900/media-service/show-build-notes");
            SMUtility.getInstance(c).checkForUpdates(c, false);
            return shadowOf(c).getNextStartedActivity();
        });
        // Opened when the stored status is a pending payment or sync.
        row(rows, UserSubscriptionInvalidActivity.class, c -> {
            // The pending-sync status is stored before the intent is built, so the screen finds it
            // on create.
            UtilitySharedPreference.getInstance(c).saveUserSubscriptionStatus(new UserSubscriptionDto(
                    UserSubscriptionDto.SubscriptionStatus.SUBSCRIPTIONSYNCPENDING.getValue(), ""));
            return new Intent(c, UserSubscriptionInvalidActivity.class);
        });
        // ActivityMainView opens it once the agreements list (all_agreements.json on S3) is loaded.
        row(rows, AgreementsActivity.class, c -> {
            // Fills the shared agreements holder from the JSON file before the screen reads it; a
            // missing file fails the row through json.
            SharedAgreementData.getInstance().initializeAgreementsToShow(Parser.parseAgreementsList(
                    json(S3 + "ltd-media-documents/agreements/all_agreements.json")), null);
            return new Intent(c, AgreementsActivity.class);
        });
        row(rows, ConnectAccountActivity.class, null);
        // A recommendations push.
        rows.add(new Object[]{"LoaderActivity", LoaderActivity.class,
                (Function<Application, Intent>) c -> new Intent(c, LoaderActivity.class).putExtra("IS_RECOMMENDATION", true), true});
        row(rows, SettingActivity.class, null);
        row(rows, FeedbackActivity.class, null);
        row(rows, MembershipActivity.class, null);
        row(rows, CreditsReportsActivity.class, null);
        // RecommendationsActivity is given the content type MP3.
        row(rows, RecommendationsActivity.class, c -> new Intent(c, RecommendationsActivity.class).putExtra("contentType", "MP3"));
        // More > App info.
        row(rows, FragmentDisplayActivity.class,
                c -> SMUtility.createIntentForDisplayActivity(AppInfoFragment.class.getName(), c, null, 0));
        row(rows, FavoriteAndPlaylist.class, null);
        // Settings > build notes.
        row(rows, CustomWebViewActivity.class, c -> new Intent(c, CustomWebViewActivity.class)
                .putExtra("uri", BuildConfigurations.getInstance().getTeamAppsBaseUrl() + "versioned_applications/show_build_notes")
                .putExtra("title", c.getString(R.string.st_build_notes)));
        row(rows, DownloadingQueueActivity.class, null);
        // The audio detail of a saved bundle.
        row(rows, AudioBundleActivity.class, c -> new Intent(c, AudioBundleActivity.class).putExtra("CONTENT_ID", bundle().getKey()));
        // playlist(c) creates the playlist in the database and returns its id, 7.
        row(rows, PlayListAudioBundleActivity.class, c -> new Intent(c, PlayListAudioBundleActivity.class)
                .putExtra("CONTENT_ID", bundle().getKey()).putExtra("playListId", playlist(c)));
        // The playlists list.
        row(rows, PlayListDetailActivity.class, c -> new Intent(c, PlayListDetailActivity.class)
                .putExtra("pname", "Morning").putExtra("pid", playlist(c)));
        // The player brought to the front.
        row(rows, AppAudioPlayerActivity.class, c -> new Intent(c, AppAudioPlayerActivity.class)
                .putExtra("action", AppPlayerUtility.PlayerActions.DO_NOTHING.ordinal()));
        // A video of the videos list, streamed through SMUtility.playAudioVideo.
        row(rows, VideoPlayActivity.class, c -> {
            // playAudioVideo builds and starts the player intent from these fields;
            // getNextStartedActivity hands that intent to the test.
            VideoData video = new VideoData();
            video.setKey("6201");
            video.setSku("VID-201");
            video.setTitle("Keynote 2026");
            video.setStreamBucket("ltd-media-content");
            video.setStreamFolder("videos/");
            video.setFileNameServer("vid-201.mp4");
            SMUtility.playAudioVideo(video, true, c, null);
            return shadowOf(c).getNextStartedActivity();
        });
        // A course of the courses list.
        row(rows, CourseDetails.class, c -> new Intent(c, CourseDetails.class)
                .putExtra("courseObj", course(c)).putExtra("giftType", CourseType.UNPURCHASED_FOR_SELF));
        // The quiz step of a course, as CommonPurchaseActivity.launchQuizActivity opens it.
        row(rows, QuizActivity.class, c -> new Intent(c, QuizActivity.class).putExtra("QUIZ_STEP", course(c).getSteps().get(1))
                .putExtra("IS_WIZARD_ON", true).putExtra("NEXT_ENABLED", false).putExtra("PREVIOUS_ENABLED", true));
        // A downloaded PDF, opened through SMUtility.openPdfFile.
        row(rows, DocumentDisplayActivity.class, c -> {
            // The PDF is copied into the app's files directory first, because openPdfFile starts
            // the viewer for a local path.
            File pdf = copy(S3 + "ltd-media-documents/docs/Welcome-Guide.pdf", new File(c.getFilesDir(), "Welcome-Guide.pdf"));
            SMUtility.getInstance(c).openPdfFile(pdf.getPath());
            return shadowOf(c).getNextStartedActivity();
        });
        // A folder of the photo categories (SmugMug node F1).
        row(rows, PhotoSubCategoryActivity.class, c -> new Intent(c, PhotoSubCategoryActivity.class)
                .putExtra("ParentName", "Events 2026").putExtra("ParentID", "F1"));
        // Favourites > photos.
        row(rows, PhotoGridActivity.class, c -> new Intent(c, PhotoGridActivity.class)
                .putExtra("ServerId", "-1").putExtra("title", "").putExtra("isFavorite", true));
        // A photo of the favourite photos grid.
        row(rows, PhotoGalleryActivity.class, c -> {
            PhotosGallery album = new PhotosGallery();
            album.init("A1", "alb001", "Spring Rally", 1, "F1", "");
            PhotoData photo = new PhotoData();
            photo.init(album);
            // The gallery takes its items from this static list rather than from the intent, so it
            // must be set before the start; index 0 is its one photo.
            PhotoGalleryActivity.setGridItemsList(new ArrayList<>(Collections.singletonList(photo)));
            return new Intent(c, PhotoGalleryActivity.class).putExtra("is_favorite", true)
                    .putExtra("index", 0).putExtra("galleryTitle", "");
        });
        row(rows, ImageCropActivity.class, null);
        row(rows, QRCodeScannerActivity.class, null);
        row(rows, GiftHomeActivity.class, null);
        row(rows, PurchaseNewGift.class, null);
        row(rows, SendGift.class, null);
        // The member picker fetches the members page from the backend at once; with no signed-in session here
        // the page comes back empty and the picker returns "error" and closes.
        rows.add(new Object[]{"SelectUser", SelectUser.class, (Function<Application, Intent>) c -> new Intent(c, SelectUser.class), true});
        row(rows, GiftReceived.class, null);
        // A member of the gifts-given list.
        row(rows, GiftGiven.class, c -> new Intent(c, GiftGiven.class).putExtra("receiverId", "1002")
                .putExtra("receiverFirstName", "Bob").putExtra("receiverLastName", "Baker"));
        row(rows, GiftGivenUsers.class, null);
        // A gift of the send-gift list.
        row(rows, GiftSendDetailActivity.class, c -> new Intent(c, GiftSendDetailActivity.class)
                .putExtra("sku", gift(SharedGiftAudioData.getInstance(), true).getSku()));
        // A gift of the purchasable gifts list.
        row(rows, PurchasableGiftAudioDetailsActivity.class, c -> {
            // gift(..., false) puts a purchasable gift into SharedGiftAudioData; the position sent
            // is its index in getPurchasableDataList, or -1 if it is not there.
            GiftAudioData gift = gift(SharedGiftAudioData.getInstance(), false);
            return new Intent(c, PurchasableGiftAudioDetailsActivity.class).putExtra("type", 5)
                    .putExtra("position", SharedGiftAudioData.getInstance().getPurchasableDataList().indexOf(gift));
        });
        row(rows, PurchaseProspectNewGifts.class, null);
        row(rows, ProspectPurchasableAudioDetails.class, c -> {
            // Works the same way as the purchasable gift row, but with the prospect gift data.
            GiftAudioData gift = gift(SharedProspectGiftAudioData.getInstance(), false);
            return new Intent(c, ProspectPurchasableAudioDetails.class).putExtra("type", 5).putExtra("isprospect", true)
                    .putExtra("position", SharedProspectGiftAudioData.getInstance().getPurchasableDataList().indexOf(gift));
        });
        row(rows, GiftsReceivedProspect.class, null);
        // A step of a course's steps.
        row(rows, StepDetailActivity.class, c -> new Intent(c, StepDetailActivity.class).putExtra("stepObj", course(c).getSteps().get(0)));
        // The event photo, picked from the gallery, cropped square.
        row(rows, UCropActivity.class, c -> {
            // The PNG is copied into the cache directory as the picked input; the crop writes
            // 1001.jpg beside it, with an aspect ratio of 1 to 1.
            File picked = copy(S3 + "ltd-media-andrea/upload/content_item_images/andrea-1.png", new File(c.getCacheDir(), "picked.png"));
            return new Intent(c, UCropActivity.class).putExtra(UCrop.EXTRA_INPUT_URI, Uri.fromFile(picked))
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(new File(c.getCacheDir(), "1001.jpg")))
                    .putExtra(UCrop.EXTRA_ASPECT_RATIO_X, 1f).putExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1f);
        });
        // Home, just after the audio list was fetched, and last: with no session here its tabs' fetches fail, and
        // the audio tab fetches again after a failed fetch, also once it is detached, into the next screen's test.
        row(rows, ActivityMainView.class, c -> {
            // Marks the audio list as freshly fetched before home is started.
            SharedAudioData.getInstance().updateListExpiry(c);
            return new Intent(c, ActivityMainView.class);
        });
        return rows;
    }

    /**
     * Rows made here are named after the class's simple name and are never expected to finish.
     */
    private static void row(List<Object[]> rows, Class<? extends Activity> screen, Function<Application, Intent> intent) {
        rows.add(new Object[]{screen.getSimpleName(), screen,
                intent != null ? intent : (Function<Application, Intent>) c -> new Intent(c, screen), false});
    }

    private final Class<? extends Activity> screen;
    private final Function<Application, Intent> intent;
    /**
     * True for screens that close on their own: the splash, LoaderActivity and SelectUser.
     */
    private final boolean finishes;

    public EveryScreenStartsTest(String name, Class<? extends Activity> screen, Function<Application, Intent> intent,
                                 boolean finishes) {
        this.screen = screen;
        this.intent = intent;
        this.finishes = finishes;
    }

    @Test
    public void startsWithItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes the member id at once, before the intent builder runs, so the setup
        // helpers and the screen both see a member id of 1001.
        UtilitySharedPreference.getInstance(app).preferences.edit().putString("CLOUD_MLM_USER_ID", "1001").commit();
        // The row's intent builder runs first with the Application as its context; setup() then
        // takes the activity through create, start, post-create, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent.apply(app)).setup();
        // Runs the tasks the screen has posted to the main thread during start-up.
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();
        // A screen that closes may wait for its background work first.
        for (int i = 0; i < 50 && finishes && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // This also fails a screen that closes when it should have stayed open.
        assertEquals(finishes, activity.isFinishing());
        // A child under android.R.id.content shows that the screen's layout was set.
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        // Ends the activity's life cycle before the next row starts.
        controller.pause().stop().destroy();
    }

    /**
     * The whole file is read as text; any read or parse failure becomes an AssertionError, which
     * fails only this row.
     */
    private static JSONObject json(String path) {
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(path))));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static File copy(String from, File to) {
        try {
            // REPLACE_EXISTING lets a copy over a file left by an earlier row succeed.
            Files.copy(Paths.get(from), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return to;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The member's playlist "Morning", as the detail screen's "add to a new playlist" creates it. */
    private static String playlist(Application c) {
        // The id returned, "7", is the same number that is passed to createPlayList, so the intent
        // refers to the playlist just created.
        DBAdapter.getInstance(c).createPlayList(UtilitySharedPreference.getInstance(c).getLTDUserId(), "Morning", 7, 0);
        return "7";
    }

    /**
     * The file name is the lowercased SKU plus .mp3, so AUD-109-1 gives aud-109-1.mp3; the
     * position is kept as a string.
     */
    private static MediaData media(String sku, int position) {
        MediaData media = new MediaData();
        media.setMediaTitle(sku);
        media.setMediaBucketName("ltd-media-content");
        media.setMediaUrlPostfix("audios");
        media.setMediaFileName(sku.toLowerCase() + ".mp3");
        media.setPosition(String.valueOf(position));
        return media;
    }

    /** A two-file audio bundle in the audio list, as the content list delivers it. */
    private static AudioData bundle() {
        AudioData audio = new AudioData();
        audio.setKey("5109");
        audio.setSku("AUD-109");
        audio.setTitle("Leadership bundle");
        audio.setBundle(true);
        audio.setCategories(new ArrayList<>());
        audio.setMedia(Arrays.asList(media("AUD-109-1", 1), media("AUD-109-2", 2)));
        // The shared list is replaced each time, so after this call it holds only this audio.
        SharedAudioData.getInstance().setAllDataList(new ArrayList<>(Collections.singletonList(audio)));
        return audio;
    }

    /** A gift in the given gift list: sendable (bought) or purchasable. */
    private static GiftAudioData gift(AppSharedData shared, boolean canSend) {
        GiftAudioData gift = new GiftAudioData();
        gift.setKey("8401");
        gift.setSku("GFT-401");
        gift.setTitle("Gift: Building a Team");
        gift.setContentCategoryTypeName("GiftMP3");
        gift.setProductPrice(1.99f);
        // canSend true gives a gift that is not purchasable with a quantity of 1; false gives a
        // purchasable gift with a quantity of 0.
        gift.setPurchasable(!canSend);
        gift.setCanSendGift(canSend);
        gift.setQuantity(canSend ? 1 : 0);
        gift.setMedia(Collections.singletonList(media("GFT-401", 1)));
        // The shared list is replaced, so the purchasable lists that callers search hold no gift
        // from an earlier row.
        shared.setAllDataList(new ArrayList<>(Collections.singletonList(gift)));
        return gift;
    }

    /** A course with an audio step and a quiz step, read as the backend sends it; its progress is kept in Firebase. */
    private static CourseData course(Application c) {
        // The Firebase client is set up before any screen reads the course.
        CoursesFirebaseAdapter.getInstance().initializeFireBaseClientWithAOauth(c);
        // Gson's lenient reading accepts the unquoted names and single-quoted strings in this
        // JSON.
        CourseData course = new Gson().fromJson("{sku_id: 'CRS-301', nid: '7301', title: 'First Steps', content_price: 9.99,"
                + " displayMode: 1, isSequenceOn: true, steps: ["
                + "{sku_id: 'CRS-301-S1', nid: '7311', title: 'Welcome', content_item_type_name: 'MP3'},"
                + "{sku_id: 'CRS-301-S3', nid: '7313', title: 'Check your knowledge', content_item_type_name: 'Quiz',"
                + " quiz: [{id: 'Q1', question: 'Who starts a team?', position: 1,"
                + " options: [{description: 'You', is_correct: true, position: 1}, {description: 'Nobody', is_correct: false, position: 2}]}]}]}",
                CourseData.class);
        // As CourseDetailsViewModel hands the steps on.
        for (StepData step : course.getSteps()) {
            // Every step takes the course SKU CRS-301 and the course key 7301.
            step.setCourseSku(course.getSku());
            step.setCoursenid(course.getKey());
        }
        return course;
    }
}
