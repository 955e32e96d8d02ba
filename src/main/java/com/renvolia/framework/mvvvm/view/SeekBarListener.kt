/*
 * Forwards only the start and the end of a user drag to the seek callback. Intermediate progress
 * changes are ignored.
 */
package com.renvolia.framework.mvvvm.view

import android.widget.SeekBar

class SeekBarListener(private val callback: AIMSeekBar.OnSeekListener?) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        callback?.onStartSeeking()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // The bar's position is reported once per touch, when it ends.
        callback?.onProgressUpdated(seekBar.progress)
    }
}
