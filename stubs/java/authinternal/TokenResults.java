// Stand-in for Firebase Auth's internal token result factory (firebase-auth is not served here).
package authinternal;

import authresult.TokenResult;

public final class TokenResults {

    private TokenResults() {
    }

    public static TokenResult fromToken(String token) {
        return new TokenResult(token);
    }
}
