// Stands in for the Norrilor Serendipity SDK's TCF defaults callback (internal, served by no
// registry): a successful answer stores the defaults.
package init;

import android.content.Context;

import callbacks.ResultCallback;

import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseTcf;

import norrilor.store.PreferencesHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TcfDefaultsCallback implements Callback<ResponseTcf> {

    private final InitRequestHandler handler;
    private final PreferencesHolder preferences;

    public TcfDefaultsCallback(InitRequestHandler handler, Context context, PreferencesHolder preferences,
            ResultCallback<?> callback) {
        this.handler = handler;
        this.preferences = preferences;
    }

    @Override
    public void onResponse(Call<ResponseTcf> call, Response<ResponseTcf> response) {
        boolean stored = response.isSuccessful() && response.body() != null;
        if (stored) {
            preferences.setTcfDefaults(response.body());
        }
        handler.lastStepStored = stored;
    }

    @Override
    public void onFailure(Call<ResponseTcf> call, Throwable t) {
        handler.lastStepStored = false;
    }
}
