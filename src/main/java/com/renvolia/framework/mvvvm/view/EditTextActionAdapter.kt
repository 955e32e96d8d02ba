/*
 * Adapts a plain Kotlin lambda to AIMEditText's action listener interface, running it on every
 * action.
 */
package com.renvolia.framework.mvvvm.view

class EditTextActionAdapter(private val callback: () -> Unit) : AIMEditText.OnActionListener {

    override fun onAction() {
        callback.invoke()
    }
}
