// Stand-in for Play services' internal API call builder (minified, no public one-to-one form).
package apiclient;

import com.google.android.gms.common.Feature;

public final class ApiCall {

    private ApiCall() {
    }

    /** Builds one prepared call. */
    public static final class Builder<T> {
        public boolean autoResolve = true;
        public Feature[] features;
        public Object executor;

        public PreparedApiCall build() {
            return new PreparedApiCall(executor, features, autoResolve);
        }
    }
}
