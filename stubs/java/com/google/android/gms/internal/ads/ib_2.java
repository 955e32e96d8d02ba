// Stands in for a Google Mobile Ads SDK internal listener (minified, no public equivalent): told the
// error an ad load failed with.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import app.adinfo.AdFailure;

public interface ib_2 {
    void a(AdFailure error) throws RemoteException;
}
