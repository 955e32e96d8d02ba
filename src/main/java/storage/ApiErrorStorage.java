package storage;

import android.content.Context;

/**
 * Failed service calls (APIError JSON) kept under their day of the year for the next analytics upload.
 */
public final class ApiErrorStorage extends StoreTable {

    public ApiErrorStorage(Context context) {
        super(context, "api_errors");
    }

    public void insert(int dayOfYear, String apiErrorJson) {
        insertRow(String.valueOf(dayOfYear), apiErrorJson, System.currentTimeMillis());
    }
}
