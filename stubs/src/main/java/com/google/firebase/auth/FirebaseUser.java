// Stand-in for Firebase Auth (not served; sign-in is a plain stand-in): the signed-in user, whose ID token is made here.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    /** A fresh opaque token each time; no server checks it here. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("stand-in-id-token." + uid + "." + UUID.randomUUID()));
    }
}
