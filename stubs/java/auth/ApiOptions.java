// Stand-in for Firebase Auth's internal API options base (firebase-auth internals, not served here): options that
// can be copied, and whether the client goes through the dynamite module.
package auth;

import com.google.android.gms.common.api.Api;

public abstract class ApiOptions implements Api.ApiOptions.HasOptions, Cloneable {
    public boolean useDynamite;

    public abstract ApiOptions copy();
}
