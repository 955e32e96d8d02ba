/*
 * Reports the outcome of an analytics upload made through Retrofit to a GenericWrapper listener
 * and stores a Gson-serialized APIError when the upload fails. With no HTTP response, it calls
 * execute on the listener and records code 499. With an HTTP response, a success calls onSuccess.
 * A failure calls handleApiFailure on the owner's preferences, then execute, and records the real
 * status. Both failure records are saved through PreferencesHolder.saveApiError with the owner's
 * context and the current day of year from DateUtils.
 */
package analytics;

import app.bundles.GenericWrapper;

import app.util.DateUtils;

import logging.DebugManager;

import norrilor.store.PreferencesHolder;

import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UploadCallback implements Callback<Object> {
    public final AnalyticsUploader owner;
    public final GenericWrapper listener;

    public UploadCallback(AnalyticsUploader owner, GenericWrapper listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable error) {
        Object instance = AnalyticsUploader.INSTANCE;
        error.getMessage();
        this.listener.execute();
        AnalyticsUploader uploader = this.owner;
        PreferencesHolder preferencesHolder = uploader.preferences;
        int dayOfYear = DateUtils.getDayOfYear(System.currentTimeMillis());
        // 499 fills the code slot here because no status exists. Passing APIError.class makes Gson
        // serialize the record as exactly that type.
        String errorString = new Gson().toJson(new APIError("analytics", 499, DateUtils.formatIsoTime(System.currentTimeMillis()), 1), APIError.class);
        preferencesHolder.getClass();
        PreferencesHolder.saveApiError(dayOfYear, uploader.context, errorString);
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Retrofit counts codes 200–299 as successful. A 204 therefore goes to onSuccess, while a
        // 404 takes the else branch and stores 404.
        boolean successful = response.isSuccessful();
        GenericWrapper genericWrapper = this.listener;
        okhttp3.Response rawResponse = response.raw();
        if (successful) {
            Object instance = AnalyticsUploader.INSTANCE;
            int code = rawResponse.code();
            new Gson().toJson(response.body());
            genericWrapper.onSuccess();
        } else {
            Object instance = AnalyticsUploader.INSTANCE;
            int code = rawResponse.code();
            response.toString();
            DebugManager.logResponseBody(response);
            AnalyticsUploader uploader = this.owner;
            // The owner's preferences are updated before the listener is told of the failure.
            uploader.preferences.handleApiFailure();
            genericWrapper.execute();
            int dayOfYear = DateUtils.getDayOfYear(System.currentTimeMillis());
            Gson gson = new Gson();
            Class<APIError> classOfT = APIError.class;
            String formatIsoTime = DateUtils.formatIsoTime(System.currentTimeMillis());
            // Unlike onFailure's fixed 499, the stored code is the raw OkHttp status, for example
            // 503.
            int errorCode = rawResponse.code();
            String errorString = gson.toJson(new APIError("analytics", errorCode, formatIsoTime, 1), classOfT);
            uploader.prefs.getClass();
            PreferencesHolder.saveApiError(dayOfYear, uploader.context, errorString);
        }
    }
}
