// Stands in for com.google.android.gms.internal.location.k_2, the location settings client under the
// app's minified name (zzce in play-services-location 21, whose GoogleApi supertype is raw, so Kotlin
// cannot call its generic doRead): a GoogleApi on LocationServices.API, the same API zzce uses.
package com.google.android.gms.internal.location;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationServices;

@SuppressWarnings("deprecation")
public class k_2 extends GoogleApi<Api.ApiOptions.NoOptions> {
    public k_2(Activity activity) {
        super(activity, LocationServices.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
