// Stand-in for Firebase Auth's internal base of one auth operation (firebase-auth internals, not served here).
package auth;

public abstract class AuthOperation {
}
