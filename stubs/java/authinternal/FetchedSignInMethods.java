// Stand-in for Firebase Auth's internal sign-in methods result (firebase-auth is not served here).
package authinternal;

import authresult.SignInMethodsResult;

import java.util.List;

public final class FetchedSignInMethods implements SignInMethodsResult {

    private final List<String> methods;

    public FetchedSignInMethods(List<String> methods) {
        this.methods = methods;
    }

    @Override
    public List<String> getSignInMethods() {
        return methods;
    }
}
