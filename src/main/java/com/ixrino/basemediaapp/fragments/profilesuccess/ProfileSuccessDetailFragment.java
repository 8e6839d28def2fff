/*
 * Document detail screen reused for profile-success items: it reads the shared profile-success
 * list instead of the documents list and keeps the favorite action hidden.
 */
package com.ixrino.basemediaapp.fragments.profilesuccess;

import android.annotation.SuppressLint;

import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.fragments.documents.DocumentsDetailsFragment;
import com.ixrino.basemediaapp.model.shareddata.SharedDocumentData;

import java.util.List;

@SuppressLint("ValidFragment")
public class ProfileSuccessDetailFragment extends DocumentsDetailsFragment {

    @Override
    public List<AppCommonData> getCurrentDataList() {
        return SharedDocumentData.getInstance().getProfileSuccessList();
    }

    @Override
    public void updateFavoriteMenuItem() {
        // The menu item may not exist yet, so it is hidden only when present.
        if (getFavMenuItem()!= null) {
            getFavMenuItem().setVisible(false);
        }
    }
}
