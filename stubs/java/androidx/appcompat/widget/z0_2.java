// Stand-in for a minified Runnable lambda group the app's shrinker merged into androidx.appcompat.widget
// (no public equivalent). The one kind the app posts (4) shows the view it was given.
package androidx.appcompat.widget;

import android.view.View;

public final class z0_2 implements Runnable {
    private final View view;
    private final int kind;

    public z0_2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
