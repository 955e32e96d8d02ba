// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): the
// holder of the SDK's JavaScript engine references; a is the lock they are released under, e the
// current reference and f its pending count.
package com.google.android.gms.internal.ads;

public class k9_2 {

    public final Object a = new Object();
    public j9_2 e;
    public int f;
}
