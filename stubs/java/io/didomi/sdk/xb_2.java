// Stands in for an internal helper of the Didomi consent SDK (io.didomi.sdk:android, which no registry
// serves): a step the SDK runs later for its consent toggle view. The stand-in toggle has no state to
// show, so the step does nothing.
package io.didomi.sdk;

import io.didomi.sdk.view.mobile.DidomiToggle;

public final class xb_2 {
    private xb_2() {
    }

    public static void t(DidomiToggle toggle) {
    }
}
