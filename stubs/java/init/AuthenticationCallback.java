// Stands in for the Norrilor Serendipity SDK's authentication callback (internal, served by no
// registry): a successful answer stores the token with the framework data, and when it expires.
package init;

import android.content.Context;

import callbacks.ResultCallback;

import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseAuthentication;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;

import norrilor.store.PreferencesHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AuthenticationCallback implements Callback<ResponseAuthentication> {

    private final InitRequestHandler handler;
    private final PreferencesHolder preferences;
    private final FrameworkData data;

    public AuthenticationCallback(InitRequestHandler handler, Context context, PreferencesHolder preferences,
            FrameworkData data, ResultCallback<?> callback) {
        this.handler = handler;
        this.preferences = preferences;
        this.data = data;
    }

    @Override
    public void onResponse(Call<ResponseAuthentication> call, Response<ResponseAuthentication> response) {
        ResponseAuthentication body = response.body();
        boolean stored = response.isSuccessful() && body != null;
        if (stored) {
            data.setAuthenticationToken(body.token);
            preferences.setFrameworkData(data);
            preferences.setTokenExpiry(body.expiresIn);
        }
        handler.lastStepStored = stored;
    }

    @Override
    public void onFailure(Call<ResponseAuthentication> call, Throwable t) {
        handler.lastStepStored = false;
    }
}
