package auth;

import android.content.Context;
import android.os.Looper;

import apiclient.ConnectionFailureListener;
import apiclient.ConnectionListener;

public final class AuthClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.e_2 buildClient(Context context, Looper looper,
            com.google.android.gms.common.internal.c_2 clientSettings, Object options, ConnectionListener connections,
            ConnectionFailureListener listener) {
        // Options must be ApiKeyOptions. Any other type fails here with ClassCastException, while
        // null passes the cast unchanged.
        ApiKeyOptions apiKeyOptions = (ApiKeyOptions) options;
        return new FirebaseAuthClient(context, looper, clientSettings, apiKeyOptions, connections, listener);
    }
}
