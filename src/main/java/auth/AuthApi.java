/*
 * Declares the auth Api, pairing ApiKeyOptions with AuthClientBuilder under a new client key.
 */
package auth;

import com.google.android.gms.common.api.Api;

public final class AuthApi {
    public static final Api<ApiKeyOptions> firebaseAuthApi = new Api<>(
            "InternalFirebaseAuth.FIREBASE_AUTH_API",
            new AuthClientBuilder(),
            new Api.ClientKey<>());
}
