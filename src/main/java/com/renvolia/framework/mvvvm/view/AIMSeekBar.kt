package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** The player's seek bar; an [OnSeekListener] hears when seeking starts and where it ends. */
open class AIMSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    interface OnSeekListener {
        fun onStartSeeking()
        fun onProgressUpdated(progress: Int)
    }
}
