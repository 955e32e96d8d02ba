/*
 * Links an email and password credential. execute follows the same order as account creation: it
 * builds the user from the account info, reports it with the token response to the callback, then
 * sets an AuthResult wrapping that user.
 */
package auth;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.internal.firebase_auth.o0_2;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.internal.zzh;
import com.google.firebase.auth.internal.zzn;

import adevents.AdEventsHandle;
import apiclient.ApiCall;
import apiclient.PreparedApiCall;
import authinternal.AuthError;

public final class LinkEmailCredentialOperation extends AuthOperation<AuthResult, AuthError> {
    
    public final EmailAuthCredential credential;

    public LinkEmailCredentialOperation(EmailAuthCredential credential) {
        super(2);
        // The credential is stored before its fields are read, and a null credential fails with
        // NullPointerException on credential.f, before either m_2.h call.
        this.credential = credential;
        m_2.h("email cannot be null", credential.f);
        m_2.h("password cannot be null", credential.g);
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
        builder.features = !featureCheckSkipped && !featureCheckDisabled ? new Feature[]{o0_2.a} : null;
        builder.executor = new AdEventsHandle(this, 10);
        return builder.build();
    }

    @Override // auth.AuthOperation
    public final String getOperationName() {
        return "linkEmailAuthCredential";
    }


}
