// Stand-in for Firebase Auth's GetTokenResult (firebase-auth is not served here).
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
