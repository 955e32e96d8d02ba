package analytics;

import app.util.DateUtils;

import com.google.android.gms.internal.ads.wl_2;
import com.google.gson.Gson;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;

import logging.DebugManager;
import norrilor.store.PreferencesHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a session upload. An accepted upload hands on to the step holding what was sent;
 * a failed one keeps an error record under the current day of year, with the HTTP status, or 499
 * when there was no response, as the other uploads do.
 */
public final class SessionsCallback implements Callback<Object> {
    public final SessionReporter reporter;
    public final wl_2 listener;

    public SessionsCallback(SessionReporter reporter, wl_2 listener) {
        this.reporter = reporter;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            listener.onSent();
        } else {
            DebugManager.logResponseBody(response);
            reporter.preferences.handleApiFailure();
            storeError(response.code());
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable error) {
        storeError(499);
    }

    private void storeError(int code) {
        int dayOfYear = DateUtils.getDayOfYear(System.currentTimeMillis());
        String errorString = new Gson().toJson(new APIError("sessions", code,
                DateUtils.formatIsoTime(System.currentTimeMillis()), 1), APIError.class);
        PreferencesHolder.saveApiError(dayOfYear, reporter.context, errorString);
    }
}
