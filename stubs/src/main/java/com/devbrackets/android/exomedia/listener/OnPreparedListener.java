// Stand-in for ExoMedia's listener (com.devbrackets.android:exomedia 4.x API; only 5.x, another API, is served).
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
