/*
 * Purchased-audios tab, built on AudioTabFragment with the app's configured default sort type.
 */
package com.ixrino.basemediaapp.fragments.audios;

import android.annotation.SuppressLint;

import com.ixrino.basemediaapp.config.AppConfig;

import unnamed.AudioTabFragment;

@SuppressLint("ValidFragment")
public class AudiosPurchasedFragment extends AudioTabFragment {

    public AudiosPurchasedFragment() {

    }

    public AudiosPurchasedFragment(int indieID) {
        super(indieID);
        // Applied on top of whatever the parent constructor sets for this tab.
        setSortType(AppConfig.DEAFULT_AUDIO_VIDEO_SORTING_TYPE);
    }
}
