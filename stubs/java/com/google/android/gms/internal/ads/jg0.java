// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// opens the source of an input file.
package com.google.android.gms.internal.ads;

public class jg0 {
    public ss_2 c(ih0 inputFile) {
        return new ss_2();
    }
}
