/*
 * Plays a live item's YouTube video and reports its start and end to analytics. onAttach reads the
 * LiveItem from the arguments. onCreateView then passes it to the LiveViewModel and uses its
 * videoId to set up the player. A player listener keeps the latest second and duration and sends
 * them on PLAYING and ENDED. OrientationController switches orientation on full screen.
 * onDestroyView detaches and releases the player, and onLiveError restores portrait and removes
 * the top fragment.
 */
package ui.video

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.binding.LiveVideoBinding
import app.fragments.BaseItemFragment
import logging.DebugManager as SdkUtils
import app.viewmodel.LiveViewModel
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.live.LiveItem
import com.bellavex.view.activity.base.BaseActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import ie.communicorp.bellavex.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo

class LiveVideoFragment : BaseItemFragment(), LiveViewModel.LiveCallbacks
{
    lateinit var item: LiveItem
    lateinit var binding: LiveVideoBinding
    lateinit var viewModel: LiveViewModel

    override fun bindViewModel(viewModel: ViewModel)
    {
        binding.setViewModel(viewModel as LiveViewModel)
    }

    // LFC

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        // Precondition: the arguments must hold a serializable LiveItem under intent_live. If they
        // don't, item stays uninitialised, and onCreateView reads it.
        arguments?.also {
            item = it.getSerializable("intent_live") as LiveItem
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        SdkUtils.logDebug(this, "onCreateView()")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_live, container, false, null)
        // ViewModelProviders.of(this) scopes the model to this fragment, so the same instance
        // survives configuration changes such as the rotations OrientationController requests.
        viewModel = ViewModelProviders.of(this)[LiveViewModel::class.java]

        // Registers this fragment as the model's LiveCallbacks target, then initialises the model
        // with the item before signalling that it is ready.
        viewModel.apply {
            view = this@LiveVideoFragment
            init(item)
            onViewModelReady()
        }

        binding.apply {
            lifecycleOwner = this@LiveVideoFragment

            // Without a videoId the player gets no observer or listeners, and it is hidden further
            // down.
            item.videoId?.also { videoId ->
                vieYouTube.also {
                    // Ties the player view to the fragment's lifecycle. onDestroyView removes the
                    // same observer.
                    lifecycle.addObserver(it)
                    val listener = object : AbstractYouTubePlayerListener() {

                        // Set by onCurrentSecond and onVideoDuration, truncated to whole seconds
                        // (for example, 12.9 becomes 12). Both stay 0 until the player reports
                        // them, so an early event can send 0 and 0.
                        var currentSecond: Int = 0
                        var duration: Int = 0

                        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState)
                        {
                            super.onStateChange(youTubePlayer, state)
                            // Only PLAYING and ENDED send events. Resuming after a pause reaches
                            // PLAYING again, so each resume sends another start event with the
                            // current second.
                            when (state)
                            {
                                PlayerConstants.PlayerState.ENDED -> viewModel.sendLiveEvent(BellaVexAnalytics.Event.LIVE_VIDEO_STOP, currentSecond, duration)
                                PlayerConstants.PlayerState.PAUSED -> Unit
                                PlayerConstants.PlayerState.PLAYING -> viewModel.sendLiveEvent(BellaVexAnalytics.Event.LIVE_VIDEO_START, currentSecond, duration)
                                PlayerConstants.PlayerState.BUFFERING -> Unit
                                else -> {
                                }
                            }
                        }

                        override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError)
                        {
                            super.onError(youTubePlayer, error)
                        }

                        override fun onApiChange(youTubePlayer: YouTubePlayer)
                        {

                        }

                        override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)
                        {
                            super.onVideoId(youTubePlayer, videoId)
                        }

                        override fun onCurrentSecond(youTubePlayer: YouTubePlayer, seconds: Float)
                        {
                            currentSecond = seconds.toInt()
                        }

                        override fun onReady(youTubePlayer: YouTubePlayer)
                        {
                            // Starts at 0 seconds. The library helper loads the video if the
                            // fragment lifecycle is resumed and only cues it otherwise.
                            youTubePlayer.loadOrCueVideo(lifecycle, videoId, 0f)
                        }

                        override fun onVideoDuration(youTubePlayer: YouTubePlayer, seconds: Float)
                        {
                            duration = seconds.toInt()
                        }

                        override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality)
                        {
                            super.onPlaybackQualityChange(youTubePlayer, playbackQuality)
                        }

                        override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, seconds: Float)
                        {
                        }

                        override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate)
                        {
                            super.onPlaybackRateChange(youTubePlayer, playbackRate)
                        }

                    }
                    it.addYouTubePlayerListener(listener)
                    // Entering full screen switches the host activity to landscape, and exiting
                    // switches it to portrait.
                    it.addFullScreenListener(OrientationController(this@LiveVideoFragment))
                }
            }
            // Covers the case where no player setup happened above.
            if (item.videoId == null) vieYouTube.visibility = View.GONE // if no video id
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs even when the item had no video id and no observer was added. The observer is
        // removed from the same fragment lifecycle it was added to before the view is released.
        lifecycle.removeObserver(binding.vieYouTube)
        binding.vieYouTube.release()
    }

    // LiveCallbacks hook. It forces portrait only when the activity is in landscape, as after full
    // screen, then asks a BaseActivity host to remove the top fragment.
    override fun onLiveError()
    {
        SdkUtils.logDebug(this, "onClose()")

        activity?.also {
            if (it.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        (activity as? BaseActivity)?.removeFragmentOnTop2()
    }
}
