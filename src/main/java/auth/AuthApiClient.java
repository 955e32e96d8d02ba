/*
 * GoogleApi client built from ApiKeyOptions, whose service lookup returns a fixed AuthService
 * constant.
 */
package auth;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;

public final class AuthApiClient<O extends Api.ApiOptions> extends GoogleApi<O> {
    public AuthApiClient(Context context, Api api, ApiKeyOptions options, ApiExceptionMapper mapper) {
        // The cast to O is unchecked and erased, so it never fails at this point.
        super(context, api, (O) options, mapper);
    }

    /** The remote auth service this client's calls go to. */
    public AuthService getService() {
        // Returns AuthService.IN_MEMORY for every client instance.
        return AuthService.IN_MEMORY;
    }
}
