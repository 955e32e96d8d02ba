// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): the
// listener of the SDK's video player adapter.
package com.google.android.gms.internal.ads;

public interface fi_2 {
}
