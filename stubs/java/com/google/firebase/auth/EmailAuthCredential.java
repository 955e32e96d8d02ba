// Stand-in for Firebase Auth's EmailAuthCredential (firebase-auth is not served here): an e-mail (f) and
// password (g).
package com.google.firebase.auth;

import android.os.Parcel;

public class EmailAuthCredential extends AuthCredential {
    public final String f;
    public final String g;

    public EmailAuthCredential(String email, String password) {
        this.f = email;
        this.g = password;
    }

    public String getEmail() {
        return f;
    }

    public String getPassword() {
        return g;
    }

    @Override
    public String getProvider() {
        return "password";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(f);
        parcel.writeString(g);
    }
}
