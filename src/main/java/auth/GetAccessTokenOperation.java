/*
 * Requests a fresh access token from a refresh token. The refresh token is kept in a zzcn request.
 * On completion, execute patches the token response, reports it to the callback and sets a
 * TokenResult built from that response.
 */
package auth;

import android.text.TextUtils;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.internal.ads.g2_2;
import com.google.android.gms.internal.firebase_auth.o0_2;
import com.google.android.gms.internal.firebase_auth.zzcn;
import com.google.android.gms.internal.firebase_auth.zzff;

import apiclient.ApiCall;
import apiclient.PreparedApiCall;
import authinternal.AuthError;
import authinternal.TokenResults;
import authresult.TokenResult;

public final class GetAccessTokenOperation extends AuthOperation<TokenResult, AuthError> {

    public final zzcn request;

    public GetAccessTokenOperation(String refreshToken) {
        super(1);
        m_2.h("refresh token cannot be null", refreshToken);
        this.request = new zzcn(refreshToken);
    }

    @Override // auth.AuthOperation
    public final void execute() {
        // When the response's f is null or empty, it is filled from the request's f; a non-empty f
        // from the service is left as is.
        if (TextUtils.isEmpty(this.tokenResponse.f)) {
            zzff response = this.tokenResponse;
            String refreshToken = request.f;
            m_2.g(refreshToken);
            response.f = refreshToken;
        }
        // The callback is notified with the patched response before the result is set, and the
        // result is built from the response's g.
        callback.onTokenUpdated(this.tokenResponse, user);
        setResult(TokenResults.fromToken(tokenResponse.g));
    }

    @Override // auth.AuthOperation
    public final PreparedApiCall buildApiCall() {
        ApiCall.Builder builder = new ApiCall.Builder<>();
        builder.autoResolve = false;
        builder.features = !featureCheckSkipped && !featureCheckDisabled ? new Feature[]{o0_2.a} : null;
        builder.executor = new g2_2(this, 3);
        return builder.build();
    }

    @Override // auth.AuthOperation
    public final String getOperationName() {
        return "getAccessToken";
    }


}
