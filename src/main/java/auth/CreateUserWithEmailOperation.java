/*
 * Creates an account from an email, password and tenant. The constructor packs the three into a
 * zzcf request. Once the call completes, execute builds the user from the account info, reports
 * the token response and that user to the callback, then sets an AuthResult wrapping the same
 * user.
 */
package auth;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.internal.firebase_auth.o0_2;
import com.google.android.gms.internal.firebase_auth.zzcf;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzh;
import com.google.firebase.auth.internal.zzn;

import apiclient.ApiCall;
import apiclient.PreparedApiCall;
import authinternal.AuthError;

public final class CreateUserWithEmailOperation extends AuthOperation<AuthResult, AuthError> {

    public final zzcf request;

    public CreateUserWithEmailOperation(String email, String password, String tenant) {
        super(2);
        // The messages cover null or empty email and password; tenant goes into zzcf unchecked, so
        // it may be null.
        m_2.h("email cannot be null or empty", email);
        m_2.h("password cannot be null or empty", password);
        this.request = new zzcf(email, password, tenant);
    }

    @Override // auth.AuthOperation
    public final void execute() {
        zzn user = FirebaseAuthInitTask.buildUser(firebaseApp, accountInfo);
        callback.onTokenUpdated(tokenResponse, user);
        setResult(new zzh(user));
    }

    @Override // auth.AuthOperation
    public final PreparedApiCall buildApiCall() {
        ApiCall.Builder builder = new ApiCall.Builder<>();
        builder.autoResolve = false;
        // The o0_2.a feature is required only when neither featureCheckSkipped nor
        // featureCheckDisabled is set; otherwise features stays null.
        builder.features = !featureCheckSkipped && !featureCheckDisabled ? new Feature[]{o0_2.a} : null;
        builder.executor = new androidx.lifecycle.t_2(this, 4);
        return builder.build();
    }

    @Override // auth.AuthOperation
    public final String getOperationName() {
        return "createUserWithEmailAndPassword";
    }


}
