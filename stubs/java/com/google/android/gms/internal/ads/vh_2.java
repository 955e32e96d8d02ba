// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): a
// releasable reference; f() is its state (-1 and 1 mean it needs no more release), e() releases it.
package com.google.android.gms.internal.ads;

public interface vh_2 {
    int f();

    void e();
}
