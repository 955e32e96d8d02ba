// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): the
// SDK's JavaScript engine, which this build does not have.
package com.google.android.gms.internal.ads;

public interface v8_2 {
}
