// Stands in for Play services' internal client connection callback (minified, no public
// equivalent): the accessor and scopes of a signed-in account, and the client to connect.
package signin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public class ConnectionCallback implements SignInCallback {

    public IAccountAccessor accountAccessor;
    public Set scopes;
    public boolean connected;
    public Client client;
    public ConnectionResult failure;

    public void onSignInFailed(ConnectionResult result) {
        failure = result;
    }

    /** The client whose remote service is asked for. */
    public interface Client {
        void getRemoteService(IAccountAccessor accessor, Set scopes);
    }
}
