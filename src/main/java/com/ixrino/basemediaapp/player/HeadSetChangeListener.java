/*
 * Callbacks MediaBroadcastReceiver invokes for media button presses and headset unplugs.
 */
package com.ixrino.basemediaapp.player;

public interface HeadSetChangeListener {
    void onHeadphoneButtonPressed();
    void onHeadphoneUnplugged();
}
