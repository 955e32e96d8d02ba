// Stands in for the failure half of the Google Mobile Ads SDK's mediation load callback
// (MediationAdLoadCallback.onFailure(AdError)), which the served play-services-ads-lite 19.0.1 lacks.
package app.adevents;

import app.adinfo.AdFailure;

public interface AdErrorListener {
    void onResult(AdFailure error);
}
