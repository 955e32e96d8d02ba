/*
 * A binding extension that sets an AIMSeekBar's change listener to a SeekBarListener wrapping the
 * given controller, which may be null.
 */
package com.renvolia.framework.mvvvm.view

import app.items.PlaybackController

@Suppress("unused")
object SeekBarBindings {

    @JvmStatic
    fun AIMSeekBar.bindSeekBar(controller: PlaybackController?) {
        setOnSeekBarChangeListener(SeekBarListener(controller))
    }
}
