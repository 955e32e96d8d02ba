/*
 * Treats the IME actions Done, Send and Go, and an Enter key press, as a single action. Each of
 * these is forwarded to the AIMEditText's action listener when one is set.
 */
package com.renvolia.framework.mvvvm.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(private val editText: AIMEditText) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val handled = actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_GO ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER &&
                        event.action == KeyEvent.ACTION_DOWN)
        if (handled) editText.actionListener?.onAction()
        // Returning true consumes the event. Any other action id, and an Enter key release,
        // returns false and is left to default handling.
        return handled
    }
}
