/*
 * Audio search screen that gets the data to search through its constructor and ignores broadcast
 * events. It redraws when data arrives and, on a data-set change, sends message 1 to its handler.
 */
package com.ixrino.basemediaapp.fragments.audios;

import android.annotation.SuppressLint;

import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.fragments.BaseSearchFragment;

import java.util.List;

@SuppressLint({"ValidFragment", "HandlerLeak"})
public class AudioSearchFragment extends BaseSearchFragment {

    public AudioSearchFragment(List<AppCommonData> videoData) {
        this.setDataTosearch(videoData);
    }

    public AudioSearchFragment() {

    }

    @Override
    public void broadCastEvent(ObjectType objectType, ChangeEvents event, String value) {

    }

    @Override
    public void onDataReceived() {
        showData();
    }

    @Override
    public void onDataSetChanged() {
        // The message is sent only while a handler exists.
        if (this.getHandler() != null) {
            this.getHandler().sendEmptyMessage(1);
        }
    }
}
