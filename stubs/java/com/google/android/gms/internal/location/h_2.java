// Stands in for com.google.android.gms.internal.location.h_2, the fused location client under the
// app's minified name (zzbp in play-services-location 21, whose GoogleApi supertype is raw, so Kotlin
// cannot call its generic doRead): a GoogleApi on LocationServices.API, the same API zzbp uses, and
// a = requestLocationUpdates(request, callback, looper).
package com.google.android.gms.internal.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

@SuppressWarnings("deprecation")
public class h_2 extends GoogleApi<Api.ApiOptions.NoOptions> {
    private final Context context;

    public h_2(Context context) {
        super(context, LocationServices.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        this.context = context;
    }

    /**
     * Location updates for the callback, delivered on the looper. They are registered through a
     * client of the same API and context, so doUnregisterEventListener on this client with the
     * callback's key (type "LocationCallback") removes them.
     */
    public Task<Void> a(LocationRequest request, LocationCallback callback, Looper looper) {
        return LocationServices.getFusedLocationProviderClient(context)
                .requestLocationUpdates(request, callback, looper);
    }
}
