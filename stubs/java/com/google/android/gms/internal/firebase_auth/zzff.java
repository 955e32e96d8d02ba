// Stands in for Firebase Auth's internal token answer (an internal zz class; firebase-auth is not
// served here): the refresh token and the access token.
package com.google.android.gms.internal.firebase_auth;

public final class zzff {

    public String f;
    public String g;

    public zzff(String refreshToken, String accessToken) {
        this.f = refreshToken;
        this.g = accessToken;
    }
}
