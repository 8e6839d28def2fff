// Stand-in for Firebase Auth (not served; sign-in is a plain stand-in): the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
