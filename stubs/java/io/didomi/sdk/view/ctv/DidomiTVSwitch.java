// Stands in for io.didomi.sdk.view.ctv.DidomiTVSwitch, the TV consent switch view of the Didomi SDK
// (io.didomi.sdk:android), which no registry serves. The app only names its type.
package io.didomi.sdk.view.ctv;

import android.content.Context;
import android.view.View;

public class DidomiTVSwitch extends View {

    public DidomiTVSwitch(Context context) {
        super(context);
    }
}
