// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): collected
// app signals.
package com.google.android.gms.internal.ads;

public class gb0 {
}
