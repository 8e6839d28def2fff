// The jobs that rest on DBAdapter, called as the app calls them: audio lists, favourites, the download queue, playlists.
package com.ixrino.basemediaapp.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.download.DownloadRequest;
import com.ixrino.basemediaapp.common.download.DownloadingStatus;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.audios.MediaData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    /**
     * Written as the signed-in user id in setUp and passed to every download-queue call, so queued
     * rows belong to the same user.
     */
    private static final String USER = "42";

    private Context context;
    private DBAdapter adapter;

    @Before
    public void setUp() throws InterruptedException {
        context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the id is stored before the adapter's queries are
        // rebuilt below.
        UtilitySharedPreference.getInstance(context).preferences.edit().putString("CLOUD_MLM_USER_ID", USER).commit();
        // The application's start clears the download queue on a background thread through the adapter it
        // makes; the test takes that same adapter, so their statements do not overlap.
        for (int i = 0; i < 300 && ReflectionHelpers.getStaticField(DBAdapter.class, "instance") == null; i++) {
            // Polls at most 300 times at 10 ms, about three seconds. The loop ends without failing
            // either way, and getInstance follows.
            Thread.sleep(10);
        }
        adapter = DBAdapter.getInstance(context);
        // It built its queries before the user was known.
        adapter.initQuries();
    }

    @After
    public void tearDown() {
        // Called after each test so rows stored here do not carry into the next one.
        DBAdapter.destroyData();
    }

    /**
     * The media's contentId equals the audio's key, and the thumbnail URL and media file name are
     * derived from the SKU. For example, sku-a gives sku-a.mp3.
     */
    private static AudioData audio(String id, String sku, String title, boolean purchased, boolean saved) {
        AudioData audio = new AudioData();
        audio.setKey(id);
        audio.setSku(sku);
        audio.setTitle(title);
        audio.setDescription("about " + title);
        audio.setThumbnailURL("https://127.0.0.1/" + sku + ".png");
        audio.setPurchased(purchased);
        audio.setSaved(saved);
        audio.setCategories(new ArrayList<>());
        // An audio is read back only with its media URL (MultipleUrl).
        MediaData media = new MediaData();
        media.setContentId(id);
        media.setType("Audios");
        media.setMediaTitle(title);
        media.setMediaBucketName("content");
        media.setMediaUrlPostfix("audio");
        media.setMediaFileName(sku + ".mp3");
        media.setMediaUrlPrefix("");
        media.setPosition("1");
        audio.setMedia(Collections.singletonList(media));
        return audio;
    }

    /**
     * Keeps list order; a null list becomes empty, so a query returning null compares as empty
     * instead of throwing.
     */
    private static List<String> skus(List<AppCommonData> items) {
        List<String> skus = new ArrayList<>();
        if (items != null) {
            for (AppCommonData item : items) {
                skus.add(item.getSku());
            }
        }
        return skus;
    }

    private void storeThreeAudios() {
        // Inserted as Gamma (id 3, neither flag), Alpha (id 1, purchased) and Beta (id 2,
        // purchased and saved).
        assertTrue(adapter.insertAudioDataIntoDB(Arrays.asList(
                audio("3", "sku-c", "Gamma", false, false),
                audio("1", "sku-a", "Alpha", true, false),
                audio("2", "sku-b", "Beta", true, true)), true));
    }

    @Test
    public void audioListsReadBackAsAllPurchasedAndSaved() {
        storeThreeAudios();

        // Read back as a, b, c although inserted as c, a, b. Ids, titles and SKUs all sort the
        // same way here, so this does not show which of them orders the list. Mode 1 keeps the
        // purchased audios and mode 2 the saved one.
        assertEquals(Arrays.asList("sku-a", "sku-b", "sku-c"), skus(adapter.getAudiosData(0)));
        assertEquals(Arrays.asList("sku-a", "sku-b"), skus(adapter.getAudiosData(1)));
        assertEquals(Collections.singletonList("sku-b"), skus(adapter.getAudiosData(2)));

        // A new list replaces the stored one.
        assertTrue(adapter.insertAudioDataIntoDB(Collections.singletonList(audio("4", "sku-d", "Delta", false, false)), true));
        assertEquals(Collections.singletonList("sku-d"), skus(adapter.getAudiosData(0)));
    }

    @Test
    public void favouriteIsAddedAndRemoved() {
        storeThreeAudios();
        // A fresh object with Beta's key and SKU; the insert query comes from this object, not
        // from the stored row.
        AudioData beta = audio("2", "sku-b", "Beta", true, true);

        assertTrue(adapter.executeLTDSqlCommands(beta.getInsertFavouriteQuery(context)));
        // Mode 5 reads the favourite audios, and getFavorites maps each SKU to its type.
        assertEquals(Collections.singletonList("sku-b"), skus(adapter.getAudiosData(5)));
        assertEquals("Audios", adapter.getFavorites().get("sku-b"));

        // Removal is by SKU and type together.
        assertTrue(adapter.deleteFavorite("sku-b", "Audios"));
        assertTrue(skus(adapter.getAudiosData(5)).isEmpty());
        assertFalse(adapter.getFavorites().containsKey("sku-b"));
    }

    @Test
    public void downloadRequestIsQueuedAndItsStatusUpdated() {
        storeThreeAudios();
        // The request is keyed by the SKU, not by the content id.
        DownloadRequest request = new DownloadRequest();
        request.setKey("sku-a");
        request.setType(ObjectType.AUDIO);
        request.setStatus(DownloadingStatus.WAITING);
        request.setTotalSize(1000);

        assertTrue(adapter.insertDownloadRequest(request, USER));
        assertTrue(adapter.isInDownloadQueue("sku-a", USER));
        assertFalse(adapter.isInDownloadQueue("sku-c", USER));

        request.setStatus(DownloadingStatus.DOWNLOADING);
        // The new status is stored, so both getDownloadStatus and the full queue read it back.
        assertTrue(adapter.updateDownloadStatus(request, USER));
        assertEquals(DownloadingStatus.DOWNLOADING, adapter.getDownloadStatus("sku-a", USER));

        List<DownloadRequest> queue = adapter.getDownloadRequests(USER);
        assertEquals(1, queue.size());
        assertEquals("sku-a", queue.get(0).getKey());
        assertEquals(DownloadingStatus.DOWNLOADING, queue.get(0).getStatus());

        assertTrue(adapter.deleteDownloadRequest(request, USER));
        assertFalse(adapter.isInDownloadQueue("sku-a", USER));
    }

    @Test
    public void playlistKeepsItsItemsInOrder() {
        storeThreeAudios();

        // The id 5 given here is later addressed as the string "5".
        assertNotNull(adapter.createPlayList(USER, "Road trip", 5, 0));
        assertTrue(adapter.addPlayListItem("5", "sku-b", 0));
        assertTrue(adapter.addPlayListItem("5", "sku-a", 1));

        // Comes back as b then a, the order of the indexes 0 and 1 they were added with, which is
        // the reverse of their SKU order.
        assertEquals(Arrays.asList("sku-b", "sku-a"), skus(adapter.getItemforPlayList("5")));
        assertEquals("Road trip", adapter.getPlayList("5").getTitle());
        assertEquals(2, adapter.getPlayList("5").getItemsCount());

        assertTrue(adapter.deletePlayList("5"));
        // Once the playlist is deleted, looking it up gives null.
        assertNull(adapter.getPlayList("5"));
    }
}
