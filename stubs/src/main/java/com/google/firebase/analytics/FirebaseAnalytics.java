// Stand-in for Firebase Analytics (its collection needs Google Play services): logEvent records each event in memory and in the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** A logged event: its name and a copy of its parameters. */
    public static class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private final List<Event> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new Event(name, params == null ? null : new Bundle(params)));
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    /** Stand-in only: the events logged so far, oldest first. */
    public synchronized List<Event> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
