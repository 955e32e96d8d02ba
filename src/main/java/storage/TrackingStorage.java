package storage;

import android.content.Context;

import com.google.gson.Gson;

import tracking.TrackingEvent;

/**
 * Analytics uploads waiting to be sent, under their id and the time they cover up to.
 */
public final class TrackingStorage extends StoreTable {

    public TrackingStorage(Context context) {
        super(context, "tracking");
    }

    public void insert(TrackingEvent event) {
        insertRow(event.id, new Gson().toJson(event), event.timestamp);
    }
}
