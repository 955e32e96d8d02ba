package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet

/** A seek bar that sets one equalizer band. */
open class AIMEqualizerBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AIMSeekBar(context, attrs) {

    /** Attaches the bar's own change listener, with no callback to tell. */
    fun setOnSeekBarChangeListener() {
        setOnSeekBarChangeListener(SeekBarListener(null as OnSeekListener?))
    }
}
