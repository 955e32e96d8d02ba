// Stands in for Firebase Auth's internal parcel helper (minified; firebase-auth is not served here):
// writes a request or a callback into a Binder call's parcel.
package com.google.android.gms.internal.firebase_auth;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class a0_2 {

    private a0_2() {
    }

    /** Writes the callback's binder (null for no callback). */
    public static void b(Parcel parcel, IInterface callback) {
        parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
    }

    /** Writes 0 for a null value, otherwise 1 followed by the value. */
    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
