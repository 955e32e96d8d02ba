// Stands in for an internal click handler of the Didomi consent SDK (io.didomi.sdk:android), which
// no registry serves. Only the member the app calls; the consent screens it drives are not part of
// the stand-in SDK, so a click does nothing.
package io.didomi.sdk;

import android.view.View;

public class l9_2 {

    public static void z0(l9_2 target, View view) {
    }
}
