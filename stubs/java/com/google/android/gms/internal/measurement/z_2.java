// Stands in for a Google Analytics measurement internal callback (minified, no public equivalent):
// handed a value, it returns the builder the value went into.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.ads.rk_2;

public interface z_2 {
    rk_2 d(n_2 value);
}
