// Stands in for Play services' account-accessor proxy (minified internal, no public equivalent): an
// IAccountAccessor over a binder of another process.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class g1_2 implements IAccountAccessor {

    private final IBinder remote;

    public g1_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public Account zzb() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.common.internal.IAccountAccessor");
            remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() == 0 ? null : Account.CREATOR.createFromParcel(reply);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
