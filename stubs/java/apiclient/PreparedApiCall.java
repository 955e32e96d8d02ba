// Stand-in for Play services' internal prepared API call (minified, no public one-to-one form): what
// runs the call, the features it needs, and whether errors resolve on their own.
package apiclient;

import com.google.android.gms.common.Feature;

public final class PreparedApiCall {

    public final Object executor;
    public final Feature[] features;
    public final boolean autoResolve;

    PreparedApiCall(Object executor, Feature[] features, boolean autoResolve) {
        this.executor = executor;
        this.features = features;
        this.autoResolve = autoResolve;
    }
}
