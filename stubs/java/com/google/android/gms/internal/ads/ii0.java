// Stands in for an internal type of the Google Mobile Ads SDK (minified, no public equivalent):
// a response carrying a list of keyed updates.
package com.google.android.gms.internal.ads;

import java.util.List;

public class ii0 {

    public final Body b;

    public ii0(List<hi0> updates) {
        b = new Body(updates);
    }

    /** The response body: its updates. */
    public static final class Body {
        public final List<hi0> d;

        Body(List<hi0> updates) {
            d = updates;
        }
    }
}
