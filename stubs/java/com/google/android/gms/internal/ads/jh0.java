// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// a callback with no argument.
package com.google.android.gms.internal.ads;

public interface jh0 {
    void k();
}
