// Stand-in for Firebase Performance (needs firebase-config, not served): hands back the real connection, unmeasured.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
