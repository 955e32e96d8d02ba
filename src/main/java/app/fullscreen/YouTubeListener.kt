/*
 * Records YouTube player callbacks into public fields that other code can poll: whether playback
 * is running, the latest video id, the current second and the last HTML5 player error.
 */
package app.fullscreen

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener as AbstractPlayerListener

class YouTubeListener : AbstractPlayerListener() {

    var isReady = false
    var isPlaying = false
    var lastError: PlayerConstants.PlayerError? = null
    var videoId: String? = null
    var currentSecond = 0f

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        // PLAYING sets the flag, and PAUSED and ENDED clear it. Buffering and the other states
        // leave the previous value.
        when (state) {
            PlayerConstants.PlayerState.PLAYING -> isPlaying = true
            PlayerConstants.PlayerState.PAUSED -> isPlaying = false
            PlayerConstants.PlayerState.ENDED -> isPlaying = false
            else -> {
            }
        }
    }

    /**
     * Only HTML_5_PLAYER errors are stored. Other errors leave lastError unchanged, and nothing in
     * this class clears it.
     */
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) = if (
        error == PlayerConstants.PlayerError.HTML_5_PLAYER
    ) Unit.run { lastError = error } else Unit

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) = Unit.run { this@YouTubeListener.videoId = videoId }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) = Unit.run { currentSecond = second }
}
