// Stand-in for a minified Google Mobile Ads internal remote signal callback (play-services-ads internal): the
// ad service is never bound here, so the calls go nowhere.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class jg_2 {
    public void z(Object first, Object second, Object third) throws RemoteException {
    }

    public void b0(Object first, Object second) throws RemoteException {
    }

    public void e0(String message) throws RemoteException {
    }
}
