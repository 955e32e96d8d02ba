/*
 * Builds a FirebaseAuthClient for the auth Api, passing the context, looper, settings, connection
 * callbacks and failure listener through unchanged.
 */
package auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class AuthClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper,
            ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connections,
            GoogleApiClient.OnConnectionFailedListener listener) {
        // Options that are not ApiKeyOptions make this cast throw ClassCastException.
        ApiKeyOptions apiKeyOptions = (ApiKeyOptions) options;
        return new FirebaseAuthClient(context, looper, clientSettings, apiKeyOptions, connections, listener);
    }
}
