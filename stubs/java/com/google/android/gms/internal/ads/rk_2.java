// Stands in for a Google Mobile Ads SDK internal builder (minified, no public equivalent) that takes
// named measurement values; the values go nowhere in this build.
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.measurement.n_2;

public class rk_2 {

    public void f(String name, n_2 value) {
    }
}
