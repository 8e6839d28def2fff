// The S3 download job against the running replacement S3: the documents list through the app's S3 client (SMUtility.getAWSInstance), then a listed document through a presigned URL (AppFolders).
package com.ixrino.basemediaapp.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrino.basemediaapp.common.storage.ExternalStorageHandler;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class S3DocumentsListServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theDocumentsListAndADocumentAreDownloadedFromTheBucketTheSignInNamed() throws Exception {
        AppCompatActivity activity = ReplacementSession.signIn("alice", "alice-pass-1");
        JSONObject documents = SMUtility.getDocumentsListFromS3(activity);
        JSONArray list = documents.getJSONArray("data");
        assertEquals(2, list.length());
        String name = list.getJSONObject(0).getString("name");
        assertEquals("Welcome-Guide.pdf", name);


        String bucket = UtilitySharedPreference.getInstance(activity).getSharedPreferences().getString("KEY_DOCUMENT_BUCKET", "");
        // The host reports no free space unless told: 100 MB (25600 blocks of 4 KB) free on the app's storage.
        ShadowStatFs.registerStats(ExternalStorageHandler.externalFilesDir, 25600, 25600, 25600);
        String url = AppFolders.getAmazonS3Url(bucket, "docs/" + name, activity).toString();
        assertTrue(SMNetworkUtility.downloadFile(url, folder.getRoot().getPath(), name, activity));
        assertTrue(new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()), "ISO-8859-1").startsWith("%PDF"));
    }
}
