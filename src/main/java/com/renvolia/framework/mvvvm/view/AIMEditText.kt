package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text that reports the keyboard's done, send or go action (or enter) to its
 * [actionListener].
 */
open class AIMEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    var actionListener: OnActionListener? = null

    init {
        setOnEditorActionListener(EditorActionListener(this))
    }

    interface OnActionListener {
        fun onAction()
    }
}
