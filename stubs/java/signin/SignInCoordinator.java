// Stands in for Play services' internal sign-in coordinator (minified, no public equivalent): the
// callback told of the outcome, the scopes asked for and the sign-in client.
package signin;

import java.util.Set;

public class SignInCoordinator {

    public SignInCallback callback;
    public Set scopes;
    public Client signInClient;

    /** The sign-in client. */
    public interface Client {
        void disconnect();
    }
}
