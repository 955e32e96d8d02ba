// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// an input file.
package com.google.android.gms.internal.ads;

public class ih0 {
}
