// Stand-in for Firebase Auth's internal GMS client (firebase-auth internals, not served here). It names the auth
// service; no service answers it here, so sign-in goes through the in-memory FirebaseAuth stand-in instead.
package auth;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class FirebaseAuthClient extends GmsClient<IInterface> {
    public final ApiKeyOptions options;

    public FirebaseAuthClient(Context context, Looper looper, ClientSettings clientSettings, ApiKeyOptions options,
            GoogleApiClient.ConnectionCallbacks connections, GoogleApiClient.OnConnectionFailedListener listener) {
        super(context, looper, 112, clientSettings, connections, listener);
        this.options = options;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return null;
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.firebase.auth.api.internal.IFirebaseAuthService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.firebase.auth.api.gms.service.START";
    }
}
