// Stands in for Firebase Auth's internal email request (an internal zz class; firebase-auth is not
// served here): the email and the continue URL.
package com.google.android.gms.internal.firebase_auth;

public final class zzcp {

    public final String f;
    public final String continueUrl;

    public zzcp(String email, String continueUrl) {
        this.f = email;
        this.continueUrl = continueUrl;
    }
}
