package auth;

import com.google.android.gms.common.api.a_2;

public final class AuthApi {
    /**
     * One shared descriptor; clients built from it require ApiKeyOptions.
     */
    public static final a_2<ApiKeyOptions> firebaseAuthApi = new a_2<>(
            "InternalFirebaseAuth.FIREBASE_AUTH_API",
            new AuthClientBuilder(),
            new a_2.f_2<>());
}
