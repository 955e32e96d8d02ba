// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// a source of one input file.
package com.google.android.gms.internal.ads;

public interface nl_2 {
    ss_2 i(ih0 inputFile);
}
