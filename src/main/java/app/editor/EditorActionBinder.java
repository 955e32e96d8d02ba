/*
 * Connects an EditText's keyboard actions to an EditorActionListener for data binding: a null
 * listener clears the view's handler, otherwise only the Done action calls onDone, and the event
 * is never reported as consumed.
 */
package app.editor;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class EditorActionBinder implements DataBindingComponent {

    public static EditorActionBinder instance;

    /**
     * Lazily creates one shared instance and returns that same one on every later call.
     */
    public static EditorActionBinder getInstance() {
        if (instance == null) {
            instance = new EditorActionBinder();
        }
        return instance;
    }

    public static void bindEditorAction(EditText view, final EditorActionListener listener) {
        // A null listener removes any handler set earlier.
        if (listener == null) {
            view.setOnEditorActionListener(null);
        } else {
            view.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        listener.onDone();
                    }
                    return handled;
                }
            });
        }
    }
}
