// Stands in for Firebase Auth's internal email-and-password request (an internal zz class;
// firebase-auth is not served here): the email, the password and the tenant.
package com.google.android.gms.internal.firebase_auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzcf extends AbstractSafeParcelable {

    public final String email;
    public final String password;
    public final String tenantId;

    public zzcf(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
        this.tenantId = tenantId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(email);
        parcel.writeString(password);
        parcel.writeString(tenantId);
    }
}
