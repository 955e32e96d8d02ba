// Stands in for a holder of the Google Mobile Ads SDK's executors (minified, no public
// equivalent): e, the background executor the SDK hands its short tasks to.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ph_2 {

    public static final Executor e = Executors.newCachedThreadPool();

    private ph_2() {
    }
}
