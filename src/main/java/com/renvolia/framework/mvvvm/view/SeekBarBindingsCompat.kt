package com.renvolia.framework.mvvvm.view

import app.items.PlaybackController

/**
 * The seek listener for a playback controller: the player it is bound to moves to where the user
 * lets go of the bar (the bar's progress is the position in milliseconds). A null controller, or
 * one with no player, ignores the bar.
 */
fun SeekBarListener(controller: PlaybackController?): SeekBarListener =
    SeekBarListener(object : AIMSeekBar.OnSeekListener {
        override fun onStartSeeking() {}

        override fun onProgressUpdated(progress: Int) {
            controller?.player?.seekTo(progress.toLong())
        }
    })
