// An audio from its detail against the replacement servers: downloaded through the queue, played saved, deleted.
package com.ixrino.basemediaapp.fragments.audios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.host.DeviceHost;
import com.ixrino.basemediaapp.player.AppAudioPlayerActivity;
import com.ixrino.basemediaapp.player.AppPlayerService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioDetailsFragmentTest {

    /**
     * Used for DeviceHost, string lookups and the recorded activity starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each tap opens a new list, so the list is found again by id after the wait rather than kept
     * from a previous screen.
     */
    private static void openRow(ActivityMainView home, int list, int row) throws Exception {
        ReplacementSession.await(() -> home.findViewById(list) != null && ((ListView) home.findViewById(list)).getCount() > row);
        ListView rows = home.findViewById(list);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, rows.getItemIdAtPosition(row));
    }

    @Test
    public void anAudioDownloadedThroughTheQueuePlaysSavedAndIsDeleted() throws Exception {
        // DeviceHost is set up before sign-in, as the download below goes through it.
        DeviceHost.setUp(app);
        ReplacementSession.signIn("alice", "alice-pass-1");
        ActivityMainView home = Robolectric.buildActivity(ActivityMainView.class).setup().get();
        // Channel row 3, then the first sub-channel and the first audio, must lead to the audio
        // whose file is checked below.
        openRow(home, R.id.ui_audios_channel_audio_chanel_list, 3);
        openRow(home, R.id.ui_audios_channel_audio_sub_chanel_list, 0);
        openRow(home, R.id.ui_audio_channel_audio_lists, 0);
        ReplacementSession.await(() -> home.findViewById(R.id.ui_audio_details_downloadBtn) != null);
        Button download = home.findViewById(R.id.ui_audio_details_downloadBtn);
        download.performClick();
        // DeviceHost.await returns whether the condition came true; the button reads Play once the
        // queued download has finished.
        assertTrue(DeviceHost.await(app, () -> download.getText().toString().contains(app.getString(R.string.btn_play))));
        // The download lands in a hidden audio folder under the app's external files directory.
        File saved = new File(app.getExternalFilesDir(null), ".files/audiofiles/1001_5102_aud-102.mp3");
        byte[] source = Files.readAllBytes(Paths.get("stubs/server/data/s3/ltd-media-content/audios/aud-102.mp3"));
        // The first 4096 bytes differ from the server's file, so the saved copy is not stored as
        // plain source bytes.
        assertFalse(Arrays.equals(Arrays.copyOf(source, 4096), Arrays.copyOf(Files.readAllBytes(saved.toPath()), 4096)));

        // The same button now plays the saved audio instead of downloading.
        download.performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(AppAudioPlayerActivity.class.getName(), player.getComponent().getClassName());
        Robolectric.buildActivity(AppAudioPlayerActivity.class, player).setup();
        // The player service's MediaPlayer is awaited until it is actually playing.
        assertTrue(DeviceHost.await(app, () -> AppPlayerService.getMediaPlayer() != null && AppPlayerService.getMediaPlayer().isPlaying()));
        // The shadow's data source is read by reflection; the file it points to must hold exactly
        // the source bytes, so playback is handed the restored audio.
        assertArrayEquals(source, Files.readAllBytes(Paths.get((String) ReflectionHelpers.getField(shadowOf(AppPlayerService.getMediaPlayer()).getDataSource(), "dataSource"))));

        home.findViewById(R.id.ui_audio_details_btn_promo_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After deletion the button goes back to Download and the saved file is gone.
        assertTrue(DeviceHost.await(app, () -> download.getText().toString().contains(app.getString(R.string.btn_download))));
        assertFalse(saved.exists());
    }
}
