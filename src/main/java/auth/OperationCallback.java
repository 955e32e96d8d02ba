/*
 * Holds the AuthOperation given at construction; every IFirebaseAuthService method takes one as
 * its last argument.
 */
package auth;

public final class OperationCallback extends CallbackBase {
    public final AuthOperation operation;

    public OperationCallback(AuthOperation operation) {
        this.operation = operation;
    }
}
