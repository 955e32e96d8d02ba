// Stands in for androidx.car.app.utils.b_2, a lambda of the location provider that the app's minifier
// put in this package (no public equivalent): its answer to a failed location settings check.
package androidx.car.app.utils;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.renvolia.framework.location.googleservices.LocationProviderGS;

import logging.DebugManager;

/**
 * The location provider's answer to a failed location settings check (a lambda the minifier put in
 * this package). When the user can fix the settings, the system dialog is shown; its result comes
 * back to LocationProviderGS.onActivityResult under request code 456, which replays the pending
 * request. Any other failure is reported as REQUEST_FAILED.
 */
public final class b_2 implements OnFailureListener {
    private final LocationProviderGS provider;
    private final Activity activity;
    private final LocationRequest request;

    public b_2(LocationProviderGS provider, Activity activity, LocationRequest request) {
        this.provider = provider;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onFailure(Exception e) {
        DebugManager.logDebug(provider, "location settings not met for " + request);
        if (e instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) e).startResolutionForResult(activity, 456);
            } catch (IntentSender.SendIntentException sendError) {
                provider.reportError(sendError, false);
            }
            return;
        }
        provider.reportError(e, false);
    }
}
