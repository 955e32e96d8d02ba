// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a
// reference to the SDK's JavaScript engine; its state is 0 while held and -1 once released.
package com.google.android.gms.internal.ads;

public class j9_2 implements vh_2 {

    private int state;

    @Override
    public int f() {
        return state;
    }

    @Override
    public void e() {
        state = -1;
    }
}
