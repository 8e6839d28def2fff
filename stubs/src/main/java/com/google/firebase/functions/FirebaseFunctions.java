// Stand-in for Firebase Functions (not served): hands out callables by name.
package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;

public class FirebaseFunctions {

    public static FirebaseFunctions getInstance(FirebaseApp app) {
        return new FirebaseFunctions();
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
