/*
 * Stand-in for androidx.activity.q_2, a static helper class the app's minifier merged into the
 * androidx.activity package (no public equivalent). Only the members the app calls are here.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import adsession.AdSession;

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

    /** Checks a value is not null: IllegalArgumentException with the message otherwise. */
    public static void d(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Checks a text is neither null nor empty: IllegalArgumentException with the message otherwise. */
    public static void e(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Checks the ad session is not finished. */
    public static void h(AdSession session) {
        if (session.isFinished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /** Checks the ad session is started and not finished, as a media event needs. */
    public static void m(AdSession session) {
        if (!session.isStarted) {
            throw new IllegalStateException("AdSession is not started");
        }
        h(session);
    }

    /** The data-binding setter of a TextView's text. */
    public static void C(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
