/*
 * Receivers registered with CommonListeners implement this to get two no-argument notifications
 * and one event that carries an object type, an event and a string.
 */
package com.ixrino.basemediaapp.interfaces;

import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;

public interface ChangeObserver {
	void onDataReceived();
	void onDataSetChanged();
	void broadCastEvent(ObjectType type, ChangeEvents events, String data);
}
