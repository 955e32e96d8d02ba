// Stands in for Firebase Auth's internal feature list (minified; firebase-auth is not served here).
package com.google.android.gms.internal.firebase_auth;

import com.google.android.gms.common.Feature;

public final class o0_2 {

    public static final Feature a = new Feature("firebase_auth_api", 1L);

    private o0_2() {
    }
}
