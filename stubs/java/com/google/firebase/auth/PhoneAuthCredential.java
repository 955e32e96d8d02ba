// Stand-in for Firebase Auth's PhoneAuthCredential (firebase-auth is not served here). The app only
// names it in IFirebaseAuthService; it carries nothing here.
package com.google.firebase.auth;

import android.os.Parcel;

public class PhoneAuthCredential extends AuthCredential {

    @Override
    public String getProvider() {
        return "phone";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
