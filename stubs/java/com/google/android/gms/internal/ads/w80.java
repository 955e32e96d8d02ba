// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): an
// ad requester, with its loader (b), the executor its results are handled on (c) and the scheduler
// its time-outs run on (e).
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class w80 {

    public final Loader b;
    public final Executor c;
    public final ScheduledExecutorService e;

    public w80(Loader loader, Executor resultExecutor, ScheduledExecutorService scheduler) {
        b = loader;
        c = resultExecutor;
        e = scheduler;
    }

    /** Starts loading the ad a response and configuration describe. */
    public interface Loader {
        ListenableFuture<?> b(ii0 response, di0 config);
    }
}
