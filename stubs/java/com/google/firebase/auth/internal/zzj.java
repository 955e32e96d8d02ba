// Stands in for Firebase Auth's internal user info of one provider (an internal zz class;
// firebase-auth is not served here): the provider, the user's id there and the email.
package com.google.firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth.zzew;
import com.google.android.gms.internal.firebase_auth.zzfj;

public final class zzj {

    public final String providerId;
    public final String uid;
    public final String email;

    /** The account's own (firebase) entry. */
    public zzj(zzew account) {
        this.providerId = "firebase";
        this.uid = account.uid;
        this.email = account.email;
    }

    public zzj(zzfj provider) {
        this.providerId = provider.providerId;
        this.uid = provider.uid;
        this.email = provider.email;
    }
}
