// Stand-in for Firebase Auth's internal error type of an operation (firebase-auth is not served here).
package authinternal;

public class AuthError extends Exception {

    public AuthError(String message) {
        super(message);
    }
}
