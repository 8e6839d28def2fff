// The S3 download job against the running replacement S3: the documents list is read through the app's S3 client (SMUtility.getAWSInstance).
package com.ixrino.basemediaapp.common.utility;

import static org.junit.Assert.assertEquals;

import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class S3DocumentsListServerTest {

    @Test
    public void theDocumentsListIsDownloadedFromTheBucketTheSignInNamed() throws Exception {
        AppCompatActivity activity = ReplacementSession.signIn("alice", "alice-pass-1");
        JSONObject documents = SMUtility.getDocumentsListFromS3(activity);
        JSONArray list = documents.getJSONArray("data");
        assertEquals(2, list.length());
        assertEquals("Welcome-Guide.pdf", list.getJSONObject(0).getString("name"));
    }
}
