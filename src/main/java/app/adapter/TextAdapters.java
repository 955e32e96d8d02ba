package app.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Binding adapter for text that the bindings bind to views of any kind.
 */
public final class TextAdapters {

    private TextAdapters() {
    }

    /**
     * A TextView shows the text (null shows nothing). Any other view, such as an icon, carries it
     * as its content description.
     */
    public static void setText(View view, CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else {
            view.setContentDescription(text);
        }
    }
}
