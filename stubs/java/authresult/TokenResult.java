// Stand-in for Firebase Auth's token result as its internals name it (firebase-auth is not served here): a
// GetTokenResult.
package authresult;

import com.google.firebase.auth.GetTokenResult;

public class TokenResult extends GetTokenResult {

    public TokenResult(String token) {
        super(token);
    }
}
