// Stands in for Firebase Auth's internal FirebaseUser (an internal zz class; firebase-auth is not
// served here): a user made from an account answer, its first user info being the account's own;
// with its metadata, whether it is new, the provider's credential and its second factors.
package com.google.firebase.auth.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;

public final class zzn extends FirebaseUser {

    public final List<zzj> userInfos;
    public zzp n;
    public boolean o;
    public AuthCredential p;
    public List<String> secondFactors;

    public zzn(FirebaseApp app, List<zzj> userInfos) {
        super(FirebaseAuth.getInstance(app), userInfos.get(0).uid, userInfos.get(0).email, false);
        this.userInfos = userInfos;
    }

    /** Sets the enrolled second factors. */
    public void A1(List<String> factors) {
        secondFactors = factors;
    }
}
