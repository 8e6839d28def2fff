/*
 * Reuses the documents list screen for profile-success entries: it supplies the profile-success
 * list from the document manager, opens ProfileSuccessDetailFragment for a chosen entry, and
 * titles the action bar for this section.
 */
package com.ixrino.basemediaapp.fragments.profilesuccess;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.fragments.documents.MainDocumentsFragment;

import java.util.List;

public class ProfileSuccessFragment extends MainDocumentsFragment {

    @Override
    public List<AppCommonData> getDataForCurrentTab() {
        // Every tab of this screen returns the same list, since the current tab is never
        // consulted.
        return getmDocumentManager().getProfileSuccessList();
    }

    /**
     * Method to open detail activity or fragment depending upon @see {@link MainDocumentsFragment#isAsActivity()}
     *
     * @param bundle contains intent extras
     */

    @Override
    public void openDetail(Bundle bundle) {
        if (!isAsActivity()) {
            // Within the same host, the detail is swapped in as a fragment. In both branches the
            // bundle carries the selected entry's extras.
            Fragment detail = new ProfileSuccessDetailFragment();
            detail.setArguments(bundle);
            replaceFragment(detail, false);
        } else {
            startActivity(SMUtility.createIntentForDisplayActivity(ProfileSuccessDetailFragment.class.getName(), getmContext(), bundle, 0));
        }
    }

    @Override
    public void setActionBarOptions() {
        AppCompatActivity act = (AppCompatActivity) getActivity();
        ActionBar actionBar = act.getSupportActionBar();
        // Order matters: setDisplayOptions replaces every flag, so home-as-up has to be enabled
        // after it for the back arrow to appear.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getActivity().getString(R.string.tab_profile_success));
    }
}
