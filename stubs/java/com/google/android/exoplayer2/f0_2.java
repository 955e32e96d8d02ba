// Stands in for com.google.android.exoplayer2.f0_2, a lambda of the location provider that the app's
// minifier put in this package (no public equivalent): the end of its one-shot current-location fetch.
package com.google.android.exoplayer2;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.renvolia.framework.location.googleservices.LocationProviderGS;

/**
 * Ends the location provider's one-shot current-location fetch (a lambda the minifier put in this
 * package): a location is sent to the listeners as UPDATED; no location or a failure is reported as
 * REQUEST_FAILED. A fetch cancelled through its token (replaced or released) ends silently.
 */
public final class f0_2 implements OnCompleteListener<Object> {
    private final LocationProviderGS provider;

    public f0_2(LocationProviderGS provider) {
        this.provider = provider;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (task.isCanceled()) {
            return;
        }
        if (!task.isSuccessful()) {
            provider.reportError(task.getException(), false);
        } else if (task.getResult() instanceof Location) {
            provider.dispatchLocation((Location) task.getResult());
        } else {
            provider.reportError(new Exception("Location returned is null"), false);
        }
    }
}
