// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// the source an input file is read from.
package com.google.android.gms.internal.ads;

public class ss_2 {
}
