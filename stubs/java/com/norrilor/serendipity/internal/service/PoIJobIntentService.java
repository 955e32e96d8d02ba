// Stand-in for the Norrilor Serendipity SDK's PoI job service (not served by any registry): it
// receives the position a PoI refresh was asked for ("poi_update") and records it as the point of
// the last PoI update. The SDK's own PoI download is not part of this stand-in.
package com.norrilor.serendipity.internal.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;

import norrilor.store.PreferencesHolder;

public class PoIJobIntentService extends NorrilorJobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Object location = intent.getSerializableExtra("poi_update");
        if (location instanceof LatLng) {
            new PreferencesHolder(getApplicationContext()).setPoiLastUpdate((LatLng) location);
        }
    }
}
