// Stand-in for Firebase Auth's remote service as the fetch-sign-in-methods call reaches it
// (firebase-auth internals, not served here): it answers from the in-memory accounts of the
// FirebaseAuth stand-in and runs the operation with the answer.
package auth;

import com.google.android.gms.internal.firebase_auth.zzcp;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.SignInMethodQueryResult;

public final class AuthService {

    public static final AuthService IN_MEMORY = new AuthService();

    private AuthService() {
    }

    public void sendValue(String email, OperationCallback callback) {
        Task<SignInMethodQueryResult> answer = FirebaseAuth.getInstance().fetchSignInMethodsForEmail(email);
        callback.operation.signInMethodsResponse = new AuthOperation.SignInMethods(answer.getResult().getSignInMethods());
        callback.operation.execute();
    }

    public void sendRequest(zzcp request, OperationCallback callback) {
        sendValue(request.f, callback);
    }
}
