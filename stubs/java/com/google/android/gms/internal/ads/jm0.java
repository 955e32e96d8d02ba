// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a collector of
// app signals for a package and version, whose result arrives on the queue e. This build collects none, so
// callers fall back to the empty signals of b().
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class jm0 {
    public final BlockingQueue<gb0> e = new LinkedBlockingQueue<>();

    public jm0(Context context, String packageName, String versionCode) {
    }

    /** Empty signals. */
    public static gb0 b() {
        return new gb0();
    }
}
