// Stands in for the Norrilor Serendipity SDK's registration callback (internal, served by no
// registry): a successful answer stores the framework id and password with the new install's data.
package init;

import android.content.Context;

import callbacks.ResultCallback;

import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseRegistration;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;

import norrilor.store.PreferencesHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegistrationCallback implements Callback<ResponseRegistration> {

    private final InitRequestHandler handler;
    private final PreferencesHolder preferences;
    private final FrameworkData data;

    public RegistrationCallback(InitRequestHandler handler, Context context, PreferencesHolder preferences,
            FrameworkData data, ResultCallback<?> callback) {
        this.handler = handler;
        this.preferences = preferences;
        this.data = data;
    }

    @Override
    public void onResponse(Call<ResponseRegistration> call, Response<ResponseRegistration> response) {
        ResponseRegistration body = response.body();
        boolean stored = response.isSuccessful() && body != null;
        if (stored) {
            data.setFrameworkId(body.frameworkId);
            data.setPassword(body.password);
            preferences.setFrameworkData(data);
        }
        handler.lastStepStored = stored;
    }

    @Override
    public void onFailure(Call<ResponseRegistration> call, Throwable t) {
        handler.lastStepStored = false;
    }
}
