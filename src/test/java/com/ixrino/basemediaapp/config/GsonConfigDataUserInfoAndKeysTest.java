package com.ixrino.basemediaapp.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.ixrino.basemediaapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The sign-in reply's data parses into the users and keys that SetKeys stores, under the app's own resources.
@RunWith(RobolectricTestRunner.class)
public class GsonConfigDataUserInfoAndKeysTest {

    @Test
    public void signInDataParsesIntoUsersAndKeys() {
        String data = "{\"users\":[{\"access_token\":\"a1\",\"refresh_token\":\"r1\",\"member_id\":\"42\","
                + "\"first_name\":\"Ann\",\"expires_in\":\"3600\"}],\"aws_access_key\":\"AK\",\"doc_bucket\":\"docs\"}";
        GsonConfigDataUserInfoAndKeys keys = new Gson().fromJson(data, GsonConfigDataUserInfoAndKeys.class);

        assertEquals(1, keys.getUsers().size());
        assertEquals("a1", keys.getUsers().get(0).getAccessToken());
        assertEquals("42", keys.getUsers().get(0).getMemberId());
        assertEquals("", keys.getUsers().get(0).getLastName());
        assertEquals("AK", keys.getAwsAccessKey());
        assertEquals("docs", keys.getDocumentBucket());
        assertEquals("Base Media", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
