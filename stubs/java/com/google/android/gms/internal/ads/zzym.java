// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// a value a consumer is given.
package com.google.android.gms.internal.ads;

public class zzym {
}
