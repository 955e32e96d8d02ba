// Stands in for a helper of the Google Mobile Ads SDK (minified, no public equivalent): wraps an
// ad as a queue entry, and the SDK's future helpers (a time limit, a callback), here Guava's.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class l2_2 {

    private l2_2() {
    }

    public static vp0 e(Object value) {
        return new vp0(value);
    }

    /** The future, failed with a TimeoutException when it is not done within the time given. */
    public static <V> ListenableFuture<V> I(ListenableFuture<V> future, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        return Futures.withTimeout(future, time, unit, scheduler);
    }

    /** Tells callback of the future's outcome, on executor. */
    public static <V> void M(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }
}
