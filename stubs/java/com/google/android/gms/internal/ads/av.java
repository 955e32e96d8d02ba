// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// a consumer of one output.
package com.google.android.gms.internal.ads;

public interface av {
    void a(Object output);
}
