/*
 * Tests DownloadingQueueManager directly in memory, with its user id set by hand, and drives
 * DownloadingQueueActivity through Robolectric. Each test builds its own manager. The
 * simultaneous-download limit is stored and read through the application context, not through a
 * manager.
 */
package com.ixrino.basemediaapp.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import com.ixrino.basemediaapp.activities.DownloadingQueueActivity;
import com.ixrino.basemediaapp.common.consts.SMConstants;
import com.ixrino.basemediaapp.common.data.ObjectType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

// The download queue's limits: 20 waiting requests close it to new ones, and the settings choose how many files download at once;
// on its screen, a stop whose confirmation was dismissed asks again.
// It runs under the manifest's AppMediaApplication: DownloadingStatus reads its texts through it.
@RunWith(RobolectricTestRunner.class)
public class DownloadingQueueManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static DownloadRequest waiting(String key) {
        // Type and status are passed as enum ordinals.
        return new DownloadRequest(key, ObjectType.AUDIO.ordinal(), DownloadingStatus.WAITING.ordinal(), 0, 0, 0, "");
    }

    @Test
    public void twentyWaitingRequestsCloseTheQueueUntilOneIsPaused() {
        DownloadingQueueManager manager = new DownloadingQueueManager(app);
        // Set before any add, since the queue's requests belong to this user.
        manager.userId = "u1";
        for (int i = 0; i < SMConstants.DEFAULT_DOWNLOAD_LIMIT_FOR_WAITING; i++) {
            assertTrue(manager.canAddItems());
            // canAddItems is checked before each of the twenty adds, and each returns true. Adding
            // sku0 again leaves the size at 20, so an already queued key is not added twice.
            manager.addToQueue(waiting("sku" + i), app);
        }
        manager.addToQueue(waiting("sku0"), app);
        assertEquals(20, manager.getQueuedItemList().size());
        assertFalse(manager.canAddItems());
        assertNotNull(manager.getItems("sku7"));

        // The paused request stays in the queue but no longer counts as waiting, which reopens the
        // queue.
        assertTrue(manager.stopDownloading(app, "sku7", false));
        assertEquals(DownloadingStatus.PAUSED, manager.getItems("sku7").getStatus());
        assertTrue(manager.canAddItems());

        // Marking sku8 deleted removes it from the list: 20 becomes 19.
        manager.updateDBandQueue(app, "sku8", DownloadingStatus.DELETED);
        assertEquals(19, manager.getQueuedItemList().size());
    }

    @Test
    public void theSettingsChooseHowManyFilesDownloadAtOnce() {
        // Before anything is set, the default limit is returned. After setting 3, a new manager
        // with nothing downloading still has a free slot.
        assertEquals(SMConstants.DEFAULT_DOWNLOAD_LIMIT, DownloadingQueueManager.getMaxLimit(app));
        DownloadingQueueManager.setMaxLimit(3, app);
        assertEquals(3, DownloadingQueueManager.getMaxLimit(app));
        assertTrue(new DownloadingQueueManager(app).isDownloadingLimitAvailable(app));
    }

    @Test
    public void aStopWhoseConfirmationWasDismissedAsksAgain() {
        DownloadingQueueActivity queue = Robolectric.buildActivity(DownloadingQueueActivity.class).setup().get();
        // A stop action on the queue screen opens a confirmation dialog.
        queue.handleAction(new Bundle(), "AUD-101", "stop", false);
        Dialog first = ShadowDialog.getLatestDialog();
        first.cancel();
        // Idling the main looper runs the cancel handling before the second stop.
        ShadowLooper.idleMainLooper();

        queue.handleAction(new Bundle(), "AUD-101", "stop", false);
        // A different dialog object shows the second stop was not ignored after the first
        // confirmation was cancelled.
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }
}
