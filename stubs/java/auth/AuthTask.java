// Stand-in for Firebase Auth's internal base of the task that loads its API clients (firebase-auth internals,
// not served here): the future of the loaded clients.
package auth;

import com.google.android.gms.common.api.Api;

import java.util.concurrent.Future;

public abstract class AuthTask<O extends Api.ApiOptions> {

    public abstract Future<AuthComponent<O>> buildFuture();
}
