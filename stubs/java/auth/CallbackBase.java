// Stand-in for Firebase Auth's internal base of remote-call callbacks (firebase-auth internals, not served here).
package auth;

public abstract class CallbackBase {
}
