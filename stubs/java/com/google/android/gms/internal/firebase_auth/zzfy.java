// Stands in for Firebase Auth's internal custom token request (an internal zz class; firebase-auth is
// not served here). The app only names it in IFirebaseAuthService; it carries nothing here.
package com.google.android.gms.internal.firebase_auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzfy extends AbstractSafeParcelable {

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
