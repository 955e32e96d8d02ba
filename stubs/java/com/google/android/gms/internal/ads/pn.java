// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): an
// ad task that work is run for.
package com.google.android.gms.internal.ads;

public interface pn {
}
