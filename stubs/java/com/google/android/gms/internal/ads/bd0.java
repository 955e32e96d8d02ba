// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a source of
// device signals, with the context (b) they are read from.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class bd0 {
    public final Context b;

    public bd0(Context context) {
        this.b = context;
    }
}
