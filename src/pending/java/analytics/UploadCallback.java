package analytics;

import app.bundles.GenericWrapper;

import app.util.DateUtils;

import app.log.SdkUtils;

import storage.PreferencesHolder;

import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both failure paths notify the listener through execute() and store an error record keyed by the
 * current day of year.
 */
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
        // A call that never got a response has no HTTP status and is stored with code 499.
        String errorString = new Gson().k(APIError.class, new APIError("analytics", 499, DateUtils.formatIsoTime(System.currentTimeMillis()), 1));
        preferencesHolder.getClass();
        PreferencesHolder.storeError(dayOfYear, uploader.context, errorString);
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        boolean successful = response.a();
        GenericWrapper genericWrapper = this.listener;
        okhttp3.Response rawResponse = response.a;
        // Successful responses only call onSuccess. They store no error and do not record a
        // failure.
        if (successful) {
            Object instance = AnalyticsUploader.INSTANCE;
            int code = rawResponse.e;
            new Gson().j(response.b);
            genericWrapper.onSuccess();
        } else {
            Object instance = AnalyticsUploader.INSTANCE;
            int code = rawResponse.e;
            response.toString();
            SdkUtils.logResponseBody(response);
            AnalyticsUploader uploader = this.owner;
            uploader.preferences.recordFailure();
            genericWrapper.execute();
            int dayOfYear = DateUtils.getDayOfYear(System.currentTimeMillis());
            Gson gson = new Gson();
            Class<APIError> classOfT = APIError.class;
            String formatIsoTime = DateUtils.formatIsoTime(System.currentTimeMillis());
            int errorCode = rawResponse.e;
            // Rejected responses store their real HTTP status code.
            String errorString = gson.k(classOfT, new APIError("analytics", errorCode, formatIsoTime, 1));
            uploader.preferences.getClass();
            PreferencesHolder.storeError(dayOfYear, uploader.context, errorString);
        }
    }
}
