// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): an
// ad the ad queue holds.
package com.google.android.gms.internal.ads;

public class z10 {
}
