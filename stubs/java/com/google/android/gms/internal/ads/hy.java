// Stands in for com.google.android.gms.internal.ads.hy, a minifier's merged class of small lambdas
// (no public equivalent): made with a kind and the values it captured. Kind 14 is the fused location
// client's current-location call (a CurrentLocationRequest and its CancellationToken), a remote call
// on the connected client that completes with the location, or null.
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.tasks.CancellationToken;

import app.api.ApiCall;

public class hy implements RemoteCall<Object, Object> {
    public final int kind;
    public final Object[] values;

    public hy(int kind, Object... values) {
        this.kind = kind;
        this.values = values;
    }

    @Override
    public void accept(Object client, Object source) throws android.os.RemoteException {
        if (kind != 14) {
            throw new UnsupportedOperationException("not a remote call: kind " + kind);
        }
        ApiCall.complete(
                LocationServices.getFusedLocationProviderClient(ApiCall.contextOf(client))
                        .getCurrentLocation((CurrentLocationRequest) values[0], (CancellationToken) values[1]),
                source);
    }
}
