package com.ixrino.basemediaapp.fragments.videos;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuInflater;

import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.fragments.BaseSearchFragment;

import java.util.List;

/**
 * This class represents ui of the video list searched data,
 * Have a search edit text at top, which can be used to find any related data
 *
 *
 */
@SuppressLint({"ValidFragment", "HandlerLeak"})
public class VideoSearchFragment extends BaseSearchFragment {
    /**
     * Instantiates a new video search fragment object.
     */
    public VideoSearchFragment() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public void onDataReceived() {
        showData();
    }

    @Override
    public void broadCastEvent(ObjectType objectType, ChangeEvents event, String filterString) {
    }

    /**
     * Instantiates a new video search fragment object with given arguments.
     *
     * @param dataToSearch the data to search
     */
    public VideoSearchFragment(List<AppCommonData> dataToSearch) {
        setDataTosearch(dataToSearch);
    }
}
