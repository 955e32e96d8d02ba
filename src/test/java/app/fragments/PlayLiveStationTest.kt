package app.fragments

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.BellaVexApplication
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.streams.StreamRepo
import com.bellavex.view.activity.player.PlayerActivity
import com.bellavex.view.activity.profile.ProfileActivity
import com.bellavex.view.adapter.stacks.StackRowAdapter
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import ie.communicorp.bellavex.RealTimeAudioTrack
import media.AdPlaybackInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Play a live station: at home, the user taps a station of Discover's "Live now" row; the
 * row's view model hands the tap to the screen (BaseItemFragment.onItemClicked), which plays the
 * station's stream on the app's Player, through the internet route App configured, until it plays.
 * With no network the tapped station's error (No connection) shows on the media session and on the
 * player screen the tap opens. With the profile's HD streams on, mobile data plays the high-quality
 * stream.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, shadows = [RealTimeAudioTrack::class])
class PlayLiveStationTest {

    @Test
    fun tappingALiveStationPlaysItsStreamOnTheInternetRouteWithThePlayerServiceBound() {
        AppStart.markOnboardingShown()
        val home = AppStart.run(2, null)[1]

        val stream = tapLiveStation(home)

        // The stream the repo holds for the row's station is the one played.
        assertEquals("Harbour FM", stream.theTitle)
        assertTrue(Player.currentService === StreamRepo.getStream(stream.id))
        assertTrue(StreamRepo.playingStream.value === Player.currentService)
        // On mobile data (Robolectric's default network) the low-quality stream is chosen.
        val item = Player.config.audioConfig.currentRoute.getCurrentItem() as AdPlaybackInfo
        assertEquals("http://localhost:8080/live/harbour-fm-lq.wav", item.url)
        assertTrue(Player.isServiceBound)
        // The stand-in's stream plays: the player reaches PLAYING and its position moves on.
        HomeStart.until { Player.getPlaybackState() == PlaybackState.PLAYING }
        val position = Player.getPosition()
        HomeStart.until { Player.getPosition() > position }
    }

    @Test
    fun withTheProfilesHdStreamsOnTheHighQualityStreamPlaysOnMobileData() {
        val home = HomeStart.open()
        home.findViewById<View>(R.id.profileButton).performClick()
        HomeStart.next(ProfileActivity::class.java).apply { findViewById<View>(R.id.profileHdStreams).performClick() }.onBackPressedDispatcher.onBackPressed()

        tapLiveStation(home)
        HomeStart.until { Player.config.audioConfig.currentRoute.getCurrentItem() != null }
        val item = Player.config.audioConfig.currentRoute.getCurrentItem() as AdPlaybackInfo
        assertEquals("http://localhost:8080/live/harbour-fm-hq.wav", item.url)
    }

    @Test
    fun offlineATappedStationShowsNoConnectionOnTheMediaSession() {
        val home = HomeStart.open()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)

        tapLiveStation(home)
        // The lock screen and the notification's controls read the session.
        HomeStart.until { MediaSessionHandler.mediaSession?.controller?.playbackState?.errorMessage?.toString() == "No connection" }
        assertEquals(PlaybackStateCompat.STATE_ERROR, MediaSessionHandler.mediaSession!!.controller.playbackState.state)
        // The player screen the tap opened says it too.
        val error = HomeStart.next(PlayerActivity::class.java).findViewById<TextView>(R.id.errorText)
        HomeStart.until { error.isShown && error.text.toString() == "No connection" }
    }

    companion object {
        /** Taps a station (the first unless told) of the "Live now" row (a row of streams) and returns the stream. */
        @JvmOverloads
        fun tapLiveStation(home: Activity, position: Int = 0): StreamItem {
            val rows = ArrayList<RecyclerView>()
            fun collect(view: View) {
                if (view is RecyclerView && view.adapter is StackRowAdapter) rows.add(view)
                if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
            }
            collect(home.window.decorView)
            val live = rows.first { (it.adapter as StackRowAdapter).items.firstOrNull() is StreamItem }
            // A station further on is swiped into view first.
            live.scrollToPosition(position)
            HomeStart.until { live.findViewHolderForAdapterPosition(position) != null }
            val row = live.findViewHolderForAdapterPosition(position) as StackRowAdapter.LargeViewHolder
            row.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return (live.adapter as StackRowAdapter).items[position] as StreamItem
        }
    }
}
