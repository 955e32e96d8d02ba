// Stands in for Firebase Auth's internal account answer (an internal zz class; firebase-auth is not
// served here): the user's id and email, the providers linked, when the account was made and last
// signed in, whether it is new, the provider's credential and the enrolled second factors.
package com.google.android.gms.internal.firebase_auth;

import com.google.firebase.auth.AuthCredential;

import java.util.List;

public final class zzew {

    public String uid;
    public String email;
    public Providers k = new Providers();
    /** Creation time, in ms. */
    public long n;
    /** Last sign-in time, in ms. */
    public long o;
    public boolean p;
    public AuthCredential q;
    /** Ids of the enrolled second factors; null when there are none. */
    public List<String> r;

    /** The providers linked to the account. */
    public static final class Providers {
        public List<zzfj> f;
    }
}
