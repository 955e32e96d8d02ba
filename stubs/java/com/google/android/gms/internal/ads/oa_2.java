// Stands in for the Google Mobile Ads SDK's internal mediation adapter listener (minified binder
// interface, no public equivalent): told that a mediated ad failed to load.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import app.adinfo.AdFailure;

public interface oa_2 {
    /** The failure with its full error. */
    void T0(AdFailure error) throws RemoteException;

    /** The failure as code and message. */
    void L6(int code, String message) throws RemoteException;

    /** The failure as code only. */
    void j(int code) throws RemoteException;
}
