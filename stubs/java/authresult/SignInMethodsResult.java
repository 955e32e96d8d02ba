// Stand-in for Firebase Auth's sign-in methods result type as its internals name it (firebase-auth is
// not served here).
package authresult;

import java.util.List;

public interface SignInMethodsResult {
    List<String> getSignInMethods();
}
