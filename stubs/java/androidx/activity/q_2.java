/*
 * Stand-in for androidx.activity.q_2, a static helper class the app's minifier merged into the
 * androidx.activity package (no public equivalent). Only the members the screens call are here.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import app.image.ImageLoader;

public final class q_2 {

    private q_2() {
    }

    /**
     * True when the context belongs to an activity that is finishing or destroyed, where an image
     * request may no longer be started or cleared; false for any other context.
     */
    public static boolean p(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * Starts an image request: sets url as the loader's image URL and hands back the same loader,
     * to be given its fallback, size limits and target before load.
     */
    public static ImageLoader u(String url, ImageLoader loader) {
        loader.setImageUrl(url);
        return loader;
    }
}
