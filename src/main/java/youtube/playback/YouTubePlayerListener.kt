/*
 * Callbacks a YouTube player host delivers. Each one receives the YouTubePlayer that raised it,
 * and some also carry a state, error, video id, quality, rate or float value. Implementers receive
 * these events but do not control when they arrive or in what order.
 */
package youtube.playback

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

interface YouTubePlayerListener {
    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState)
    fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError)
    fun d(youTubePlayer: YouTubePlayer)
    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)
    fun f(youTubePlayer: YouTubePlayer, value: Float)
    fun g(youTubePlayer: YouTubePlayer)
    fun i(youTubePlayer: YouTubePlayer, value: Float)
    fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality)
    fun k(youTubePlayer: YouTubePlayer, value: Float)
    fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate)
}
