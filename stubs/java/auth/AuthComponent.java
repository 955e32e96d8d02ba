// Stand-in for Firebase Auth's internal pair of API clients (firebase-auth internals, not served here): the
// standalone and the dynamite client, either may be null, and their configuration.
package auth;

import com.google.android.gms.common.api.Api;

public final class AuthComponent<O extends Api.ApiOptions> {
    public final AuthApiClient<O> standalone;
    public final AuthApiClient<O> dynamite;
    public final AuthConfig config;

    public AuthComponent(AuthApiClient<O> standalone, AuthApiClient<O> dynamite, AuthConfig config) {
        this.standalone = standalone;
        this.dynamite = dynamite;
        this.config = config;
    }
}
