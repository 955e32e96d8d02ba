/*
 * Callback that EditorActionBinder calls when a field's keyboard Done action fires.
 */
package app.editor;

public interface EditorActionListener {
    void onDone();
}
