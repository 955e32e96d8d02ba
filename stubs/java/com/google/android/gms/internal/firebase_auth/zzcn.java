// Stands in for Firebase Auth's internal token request (an internal zz class; firebase-auth is not
// served here): the refresh token.
package com.google.android.gms.internal.firebase_auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzcn extends AbstractSafeParcelable {

    public final String f;

    public zzcn(String refreshToken) {
        this.f = refreshToken;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(f);
    }
}
