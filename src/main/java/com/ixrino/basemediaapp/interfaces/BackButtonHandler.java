/*
 * Contract for a component that is asked to react to a back-button press and returns a boolean.
 */
package com.ixrino.basemediaapp.interfaces;

public interface BackButtonHandler {
    public boolean onBackButtonPressed();
}
