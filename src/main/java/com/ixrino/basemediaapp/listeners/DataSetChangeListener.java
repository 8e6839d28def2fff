package com.ixrino.basemediaapp.listeners;

import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer list for one ObjectType; notifications run synchronously in registration order on the
 * caller's thread.
 */
public class DataSetChangeListener {
    public List<ChangeObserver> observers = new ArrayList<ChangeObserver>();

    /**
     * Function to add a change listener
     *
     * @param observer
     */
    public void addListener(ChangeObserver observer) {
        // The duplicate check uses equals, so an observer is never added twice and is notified
        // once per event.
        boolean isExist = false;
        for (ChangeObserver obj : observers) {
            if (obj.equals(observer)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            observers.add(observer);
        }
    }

    public void broadCastEvent(ObjectType type, ChangeEvents event, String data) {
        // For-each over an ArrayList: an observer that adds or removes listeners inside its
        // callback causes ConcurrentModificationException.
        for (ChangeObserver observer : observers) {
            observer.broadCastEvent(type, event, data);
        }
    }

    /**
     * Leaves observers null; every later call on this instance throws NullPointerException.
     */
    public void destoryObject() {
        removeAllListener();
        observers = null;
    }

    /**
     * Method is used to notify all listeners that data has been recieved
     */
    public void notifyDataReceived() {
        for (ChangeObserver observer : observers) {
            observer.onDataReceived();
        }
    }

    /**
     * Function is used to notify all listeners that ListData has been changed
     */
    public void notifyListDataChanged() {
        for (ChangeObserver observer : observers) {
            observer.onDataSetChanged();
        }
    }

    public void removeAllListener() {
        observers.clear();
    }

    /**
     * Function to remove a change listener
     *
     * @param observer
     */
    public void removeListener(ChangeObserver observer) {
        // Removes only the first equal entry; removing an observer that is not registered does
        // nothing.
        observers.remove(observer);
    }
}
