// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent): an
// ad configuration; M is the time allowed for its ad request, in seconds.
package com.google.android.gms.internal.ads;

public class di0 {

    public long M;
}
