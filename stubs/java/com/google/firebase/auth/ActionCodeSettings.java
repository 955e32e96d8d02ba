// Stand-in for Firebase Auth's ActionCodeSettings (firebase-auth is not served here). The app only
// names it in IFirebaseAuthService; it carries nothing here.
package com.google.firebase.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class ActionCodeSettings extends AbstractSafeParcelable {

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
