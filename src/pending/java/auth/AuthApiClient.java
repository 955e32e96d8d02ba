package auth;

import android.content.Context;

import com.google.android.gms.common.api.a_2;
import com.swrve.sdk.v0_2;

/**
 * Adds nothing: all four arguments go unchanged to the superclass.
 */
public final class AuthApiClient<O extends a_2.c_2> extends com.google.android.gms.common.api.c_2<O> {
    public AuthApiClient(Context context, a_2 api, ApiKeyOptions options, v0_2 mapper) {
        super(context, api, options, mapper);
    }
}
