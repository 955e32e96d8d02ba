// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// the manager holding the consumers of updates.
package com.google.android.gms.internal.ads;

import analytics.InitCallback;

public class wr_2 {

    public final InitCallback d;

    public wr_2(InitCallback consumers) {
        d = consumers;
    }
}
