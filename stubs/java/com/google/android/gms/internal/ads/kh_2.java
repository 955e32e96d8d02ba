// Stands in for an internal callback of the Google Mobile Ads SDK (minified, no public
// equivalent): a callback handed one text.
package com.google.android.gms.internal.ads;

public interface kh_2 {
    void d(String text);
}
