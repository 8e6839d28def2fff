/*
 * Lazily created singleton registry that holds one DataSetChangeListener for each ObjectType
 * constant, indexed by type.value(). Every add, remove, notify and broadcast call is passed to the
 * listener at that index, so observers hear only events for the type they registered under.
 * destroyObject tears down every per-type listener and clears the static instance, so the next
 * getInstance builds a fresh registry. Precondition for all per-type methods: type.value() must
 * lie between 0 and the number of constants minus one, or the array access throws.
 */
package com.ixrino.basemediaapp.listeners;

import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;

public final class CommonListeners {

    public static CommonListeners instance;
    public DataSetChangeListener[] listeners;

    public CommonListeners() {
        // The array is sized to the enum, so with 4 ObjectType constants, slots 0 to 3 are created
        // and filled before any observer can register.
        listeners = new DataSetChangeListener[ObjectType.values().length];
        for (int i = 0; i < listeners.length; i++) {
            listeners[i] = new DataSetChangeListener();
        }
    }

    public static CommonListeners getInstance() {
        if (instance == null) {
            instance = new CommonListeners();
        }
        return instance;
    }

    public void addListeners(ChangeObserver observer, ObjectType type) {
        // The per-type listener compares with equals and ignores an observer that is already
        // present, so registering twice still gives one callback per event.
        listeners[type.value()].addListener(observer);

    }

    public void broadCastEvent(ObjectType type, ChangeEvents events, String data) {
        listeners[type.value()].broadCastEvent(type, events, data);

    }

    public void destroyObject() {
        for (int i = 0; i < listeners.length; i++)
            listeners[i].destoryObject();

        // After this, listeners is null, so any further call on this same object throws
        // NullPointerException; callers must obtain a new instance through getInstance.
        listeners = null;
        instance = null;
    }

    public void notifyDataRecived(ObjectType type) {
        listeners[type.value()].notifyDataReceived();
    }

    public void notifyListDataChanged(ObjectType type) {
        listeners[type.value()].notifyListDataChanged();
    }

    public void removeAllListeners(ObjectType type) {
        listeners[type.value()].removeAllListener();
    }

    public void removeListeners(ChangeObserver observer, ObjectType type) {
        listeners[type.value()].removeListener(observer);
    }
}
