// Stands in for Firebase Auth's internal email request (an internal zz class; firebase-auth is not
// served here): the email and the continue URL.
package com.google.android.gms.internal.firebase_auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzcp extends AbstractSafeParcelable {

    public final String f;
    public final String continueUrl;

    public zzcp(String email, String continueUrl) {
        this.f = email;
        this.continueUrl = continueUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(f);
        parcel.writeString(continueUrl);
    }
}
