// Stand-in for Firebase Auth (not served; sign-in is a plain stand-in): every sign-in succeeds with a local user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = instances.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth();
            instances.put(app.getName(), auth);
        }
        return auth;
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public Task<AuthResult> signInAnonymously() {
        return signIn(new FirebaseUser(UUID.randomUUID().toString()));
    }

    /** The token is taken as it is: the user id is derived from it. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        return signIn(new FirebaseUser(UUID.nameUUIDFromBytes(token.getBytes()).toString()));
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    /** No signed-in user is kept here, so there is nothing to clear. */
    public void signOut() {
    }
}
