// Stands in for Firebase Auth's internal per-provider user info of an account answer (an internal zz
// class; firebase-auth is not served here): the provider, the user's id there and the email.
package com.google.android.gms.internal.firebase_auth;

public final class zzfj {

    public final String providerId;
    public final String uid;
    public final String email;

    public zzfj(String providerId, String uid, String email) {
        this.providerId = providerId;
        this.uid = uid;
        this.email = email;
    }
}
