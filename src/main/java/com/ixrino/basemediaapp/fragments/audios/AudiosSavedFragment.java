/*
 * Saved-audios tab, a plain AudioTabFragment created with the given id.
 */
package com.ixrino.basemediaapp.fragments.audios;

import android.annotation.SuppressLint;

import unnamed.AudioTabFragment;

@SuppressLint("ValidFragment")
public class AudiosSavedFragment extends AudioTabFragment {

    public AudiosSavedFragment() {

    }

    public AudiosSavedFragment(int indieID) {
        super(indieID);
    }
}
