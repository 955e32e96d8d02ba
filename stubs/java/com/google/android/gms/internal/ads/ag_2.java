// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a client of
// the measurement service, holding the connected service (j, empty until it connects) and reporting failed calls.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public class ag_2 {
    public final AtomicReference<Service> j = new AtomicReference<>();

    /** The connected service. */
    public interface Service {
        /** The app instance id. */
        String H() throws android.os.RemoteException;
    }

    /** Records that the named call failed. */
    public void a(String call, boolean fatal) {
    }
}
