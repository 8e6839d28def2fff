// Settings' delete of incomplete downloads against the replacement servers: alice's audio list holds plain and gift audios.
package com.ixrino.basemediaapp.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsIncompleteDownloadsServerTest {

    @Test
    public void deletingIncompleteAudiosRemovesThePartialFilesOfAPlainAndAGiftAudio() throws Exception {
        // Resets the preference singleton and the database so that the sign-in below starts from
        // nothing.
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        DBAdapter.destroyData();
        ReplacementSession.signIn("alice", "alice-pass-1");
        // Starting home fills SharedAudioData with alice's audios; the wait below polls that list.
        Robolectric.buildActivity(ActivityMainView.class).setup();
        // [0] a gift audio, [1] the free plain audio AUD-102.
        AppCommonData[] audios = new AppCommonData[2];
        // Each poll scans the whole list again; if there are several gift audios, slot 0 keeps the
        // last one found.
        ReplacementSession.await(() -> {
            for (AppCommonData audio : SharedAudioData.getInstance().getAllDataList()) {
                if (audio instanceof GiftAudioData) {
                    audios[0] = audio;
                } else if ("AUD-102".equals(audio.getSku())) {
                    audios[1] = audio;
                }
            }
            return audios[0] != null && audios[1] != null;
        });
        File[] partials = new File[2];
        for (int i = 0; i < 2; i++) {
            // The message names the audio that was not found if the wait ended without it.
            assertNotNull("no gift audio or AUD-102 in alice's audios", audios[i]);
            // The partial file is "temp_" plus the audio's local file name, placed in the audio's
            // local folder and filled with 100 zero bytes.
            partials[i] = new File(audios[i].getFileLocalFolderPath(), "temp_" + audios[i].getFileNameLocal());
            // The local folder may not exist yet, so it is created first.
            partials[i].getParentFile().mkdirs();
            Files.write(partials[i].toPath(), new byte[100]);
        }

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The delete-incomplete row must be on screen before it can be clicked.
        assertTrue(settings.deleteIncompleteFilesView.isShown());
        settings.deleteIncompleteFilesView.performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView types = choice.getListView();
        // Picks the entry at position 1 of the dialog's type list before the positive button
        // confirms the choice.
        types.performItemClick(types.getChildAt(1), 1, 1);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Deletion may finish after the click, so the test waits until both files are gone before
        // asserting.
        ReplacementSession.await(() -> !partials[0].exists() && !partials[1].exists());
        assertFalse(partials[0].exists());
        assertFalse(partials[1].exists());
    }
}
