// Stand-in for Firebase Auth's internal base of one auth operation (firebase-auth internals, not served
// here): the callback and task of one call, its flags, the app and user it is for, the answers it got
// and the result it made.
package auth;

import com.google.android.gms.internal.firebase_auth.zzew;
import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;

import apiclient.PreparedApiCall;

import java.util.List;

public abstract class AuthOperation<R, E> {

    public final int kind;
    public final OperationCallback callback = new OperationCallback(this);
    public OperationTask<R> task;
    /** Whether only the request's value is sent, not the whole request. */
    public boolean useValue;
    public boolean featureCheckSkipped;
    public boolean featureCheckDisabled;
    public FirebaseApp firebaseApp;
    /** The signed-in user the operation is for, if any. */
    public FirebaseUser user;
    /** The token answer, once it came. */
    public zzff tokenResponse;
    /** The account answer, once it came. */
    public zzew accountInfo;
    /** The sign-in methods answer, once it came. */
    public SignInMethods signInMethodsResponse;
    public R result;

    public AuthOperation() {
        this(0);
    }

    public AuthOperation(int kind) {
        this.kind = kind;
    }

    public void setResult(R value) {
        result = value;
        if (task != null) {
            task.complete(value);
        }
    }

    public abstract void execute();

    public abstract PreparedApiCall buildApiCall();

    public abstract String getOperationName();

    /** An answer listing the sign-in methods of an email. */
    public static final class SignInMethods {
        public final List<String> k;

        public SignInMethods(List<String> methods) {
            k = methods;
        }
    }
}
