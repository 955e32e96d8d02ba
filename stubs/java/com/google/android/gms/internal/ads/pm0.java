// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a signal
// source holding its context (a).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class pm0 {
    public final Context a;

    public pm0(Context context) {
        this.a = context;
    }
}
