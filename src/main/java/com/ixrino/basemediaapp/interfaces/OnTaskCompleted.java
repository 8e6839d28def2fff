/*
 * Single no-argument completion callback for whatever task holds this listener.
 */
package com.ixrino.basemediaapp.interfaces;

public interface OnTaskCompleted {
    void onTaskCompleted();
}
