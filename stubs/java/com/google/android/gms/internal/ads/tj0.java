// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// a transform of one response.
package com.google.android.gms.internal.ads;

public interface tj0 {
    Object a_8(Object response);
}
