// Stands in for io.didomi.sdk.view.mobile.DidomiToggle, the consent toggle view of the Didomi SDK
// (io.didomi.sdk:android), which no registry serves. Only the members the app calls.
package io.didomi.sdk.view.mobile;

import android.content.Context;
import android.view.View;

public class DidomiToggle extends View {

    public DidomiToggle(Context context) {
        super(context);
    }

    /** The toggle's click handler; the stand-in shows no consent screen, so it does nothing. */
    public static void b(DidomiToggle toggle, View view) {
    }
}
