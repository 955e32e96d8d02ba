// Stands in for Firebase Auth's internal user metadata (an internal zz class; firebase-auth is not
// served here): when the user last signed in and when the account was made, in ms.
package com.google.firebase.auth.internal;

public final class zzp {

    public final long lastSignInTimestamp;
    public final long creationTimestamp;

    public zzp(long lastSignInTimestamp, long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }
}
