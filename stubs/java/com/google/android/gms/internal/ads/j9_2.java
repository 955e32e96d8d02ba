// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a
// reference to the SDK's JavaScript engine; its state is 0 while held and -1 once released. d is
// the lock of its holder count f; e marks that a release was asked for.
package com.google.android.gms.internal.ads;

public class j9_2 implements vh_2 {

    private int state;

    public final Object d = new Object();
    public int f;
    public boolean e;

    @Override
    public int f() {
        return state;
    }

    @Override
    public void e() {
        state = -1;
    }

    /** Releases the engine once a release was asked for and no holder is left. */
    public void j() {
        synchronized (d) {
            if (e && f == 0) {
                e();
            }
        }
    }
}
