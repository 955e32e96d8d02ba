/*
 * Looks up the sign-in methods for an email. The request holds the email and continue URL. execute
 * wraps the response's k value in a FetchedSignInMethods result and, unlike the account-changing
 * operations, notifies no callback.
 */
package auth;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth.o0_2;
import com.google.android.gms.internal.firebase_auth.zzcp;

import app.audience.sync.AdsBridge;
import apiclient.ApiCall;
import apiclient.PreparedApiCall;
import authinternal.AuthError;
import authinternal.FetchedSignInMethods;
import authresult.SignInMethodsResult;

public final class FetchSignInMethodsOperation extends AuthOperation<SignInMethodsResult, AuthError> {

    public final zzcp request;

    /**
     * Only email goes through Preconditions.checkNotEmpty. continueUrl goes into the request as given, including null.
     */
    public FetchSignInMethodsOperation(String email, String continueUrl) {
        super(3);
        Preconditions.checkNotEmpty(email, "email cannot be null or empty");
        this.request = new zzcp(email, continueUrl);
    }

    @Override // auth.AuthOperation
    public final void execute() {
        // signInMethodsResponse has to be set before execute runs, since it is read with no null
        // check.
        setResult(new FetchedSignInMethods(signInMethodsResponse.k));
    }

    @Override // auth.AuthOperation
    public final PreparedApiCall buildApiCall() {
        ApiCall.Builder builder = new ApiCall.Builder<>();
        builder.autoResolve = false;
        // Same feature rule as the other operations: o0_2.a is required only when
        // featureCheckSkipped and featureCheckDisabled are both false.
        builder.features = !featureCheckSkipped && !featureCheckDisabled ? new Feature[]{o0_2.a} : null;
        builder.executor = new AdsBridge(this);
        return builder.build();
    }

    @Override // auth.AuthOperation
    public final String getOperationName() {
        return "fetchSignInMethodsForEmail";
    }


}
