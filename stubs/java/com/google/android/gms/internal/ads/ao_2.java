// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// a consumer of string values by name.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface ao_2 {
    void a(Map values);
}
