/*
 * Opens the audio details screen for a media link when the bundle's member id matches the stored
 * user id and a user is logged in. A different member id sends the bundle to the home screen
 * instead. When the linked audio is not in the local database, the audio list expiry preference is
 * set to 0 and the home screen opens with the bundle. A running home screen is finished before
 * either screen is started with single-top, new-task and clear-top flags.
 */
package com.ixrino.basemediaapp.common.asynctasks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.fragments.audios.AudioDetailsFragment;
import com.ixrino.customasynctask.CustomAsyncTask;

/**
 * This class verifies the member in the bundle and opens the audio details screen for the linked content.
 */
public class AsyncVerifyAndOpenContent extends CustomAsyncTask<Void, Void, Response> {
    public final Context context;
    public final Bundle bundle;

    // constructor
    public AsyncVerifyAndOpenContent(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public Response doInBackground(Void... params) {
        String memberId = bundle.getString("member_id");
        // A null member id in the bundle counts as different. A matching id with no logged-in user
        // opens nothing.
        if (!UtilitySharedPreference.getInstance(context).getLTDUserId().equals(memberId)) {
            // logged-in member is not the member given in the bundle.
            openMainWithBundle(bundle);
        } else if (UtilitySharedPreference.getInstance(context).isAlreadyLoggedin()) {
            //launch user to audio detail screen
            openAudioDetails();
        }
        return null;
    }

    // open audio details screen.
    public final void openAudioDetails() {
        String id = bundle.getString("media_link_id");
        // The audio is found by "media_link_id" and stored back under "media_link_data" in the
        // same bundle, so the caller's bundle is changed.
        AppCommonData audio = DBAdapter.getInstance(context).getSpecficAudioFromDb(id);
        if (audio != null) {
            bundle.putSerializable("media_link_data", audio);
            Intent intent = SMUtility.createIntentForDisplayActivity(AudioDetailsFragment.class.getName(), context, bundle);
            applyActivityFlags(intent);
            finishMainActivity();
            context.startActivity(intent);
        } else {
            //reset the audio list expiry and open the home screen.
            UtilitySharedPreference.getInstance(context).savePerefference("AUDIOS_LIST_EXPIRY_TIME_PREF_NAME", 0L);
            openMainWithBundle(bundle);
        }
    }

    /**
     * Opens the home screen.
     */
    public final void openMainWithBundle(final Bundle bundle) {
        // Any running home screen is finished first, and a new one is started carrying all of the
        // bundle's extras.
        if (ActivityMainView.isActive()) {
            ActivityMainView.getActivityMainViewContext().finish();
        }
        Intent intent = new Intent(context, ActivityMainView.class);
        intent.putExtras(bundle);
        applyActivityFlags(intent);
        context.startActivity(intent);
    }

    public final void finishMainActivity() {
        if (ActivityMainView.isActive()) {
            ActivityMainView.getActivityMainViewContext().finish();
        }
    }

    public final void applyActivityFlags(Intent intent) {
        // setFlags clears any earlier flags before NEW_TASK and CLEAR_TOP are added; NEW_TASK is
        // needed because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
