// Stands in for an internal callback of the Cast framework (minified, no public equivalent): it is
// told the route selector to use.
package com.google.android.gms.internal.cast;

import androidx.mediarouter.media.MediaRouteSelector;

public class w_2 {

    public MediaRouteSelector selector;

    public void x3(MediaRouteSelector routeSelector) {
        selector = routeSelector;
    }
}
