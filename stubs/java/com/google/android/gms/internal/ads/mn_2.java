// Stands in for com.google.android.gms.internal.ads.mn_2, a minifier's merged class with no public
// equivalent. NetworkMonitorConfig extends it (it holds its two arguments only); the location
// provider uses it as the play-services-tasks cancellation token: c completes when zza_3 cancels.
package com.google.android.gms.internal.ads;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

public class mn_2 extends CancellationToken {
    private final TaskCompletionSource<Void> cancelled = new TaskCompletionSource<>();

    /** Completes (with null) once the token is cancelled. */
    public final Task<Void> c = cancelled.getTask();

    public mn_2(Object owner, int kind) {
    }

    /** Cancels the token; later calls do nothing. */
    public void zza_3() {
        cancelled.trySetResult(null);
    }

    @Override
    public boolean isCancellationRequested() {
        return c.isComplete();
    }

    @Override
    public CancellationToken onCanceledRequested(final OnTokenCanceledListener listener) {
        c.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                listener.onCanceled();
            }
        });
        return this;
    }
}
