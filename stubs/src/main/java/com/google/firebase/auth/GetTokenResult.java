// Stand-in for Firebase Auth (not served; sign-in is a plain stand-in): an ID token of the signed-in user.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
