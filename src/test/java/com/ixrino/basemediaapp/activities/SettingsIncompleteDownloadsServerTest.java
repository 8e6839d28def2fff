// Settings' delete of incomplete downloads against the replacement servers: alice's audio list holds gift audios.
package com.ixrino.basemediaapp.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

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
    public void deletingIncompleteAudiosRemovesAGiftAudiosPartialFile() throws Exception {
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        DBAdapter.destroyData();
        ReplacementSession.signIn("alice", "alice-pass-1");
        Robolectric.buildActivity(ActivityMainView.class).setup();
        AppCommonData[] gift = new AppCommonData[1];
        ReplacementSession.await(() -> {
            for (AppCommonData audio : SharedAudioData.getInstance().getAllDataList()) {
                if (audio instanceof GiftAudioData) {
                    gift[0] = audio;
                }
            }
            return gift[0] != null;
        });
        assertNotNull("no gift audio in alice's audios", gift[0]);
        File partial = new File(gift[0].getFileLocalFolderPath(), "temp_" + gift[0].getFileNameLocal());
        partial.getParentFile().mkdirs();
        Files.write(partial.toPath(), new byte[100]);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.deleteIncompleteFilesView.performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView types = choice.getListView();
        types.performItemClick(types.getChildAt(1), 1, 1);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        ReplacementSession.await(() -> !partial.exists());
        assertFalse(partial.exists());
    }
}
