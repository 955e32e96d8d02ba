/*
 * Blanks the duration label of the given seek bar each time it runs.
 */
package app.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar

class ClearDurationRunnable(val seekBar: YouTubePlayerSeekBar) : Runnable {
    override fun run() {
        seekBar.videoDurationTextView.text = ""
    }
}
