// Stands in for Firebase Auth's internal AuthResult (an internal zz class; firebase-auth is not
// served here): the user an operation signed in.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.AuthResult;

public final class zzh extends AuthResult {

    public zzh(zzn user) {
        super(user);
    }
}
