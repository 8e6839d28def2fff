// Stand-in for Firebase Instance ID (push delivery is a plain stand-in): gives each app, sender and scope a stable device token.
package com.google.firebase.iid;

import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final Map<String, FirebaseInstanceId> instances = new HashMap<>();

    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
    private final Map<String, String> tokens = new HashMap<>();

    public static synchronized FirebaseInstanceId getInstance(FirebaseApp app) {
        FirebaseInstanceId instanceId = instances.get(app.getName());
        if (instanceId == null) {
            instanceId = new FirebaseInstanceId();
            instances.put(app.getName(), instanceId);
        }
        return instanceId;
    }

    public static FirebaseInstanceId getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public String getId() {
        return id;
    }

    /** Blocking in the real client, so refused on the main thread as there. */
    public synchronized String getToken(String authorizedEntity, String scope) throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IOException("MAIN_THREAD");
        }
        String key = authorizedEntity + "|" + scope;
        String token = tokens.get(key);
        if (token == null) {
            token = id + ":stand-in-" + UUID.randomUUID();
            tokens.put(key, token);
        }
        return token;
    }
}
