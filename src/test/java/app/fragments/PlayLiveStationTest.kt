package app.fragments

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.BellaVexApplication
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.streams.StreamRepo
import com.bellavex.view.adapter.stacks.StackRowAdapter
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import media.AdPlaybackInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 28, play a live station: at home, the user taps a station of Discover's "Live now" row; the
 * row's view model hands the tap to the screen (BaseItemFragment.onItemClicked), which plays the
 * station's stream on the app's Player, through the internet route App configured.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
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
        assertEquals("http://localhost:8080/live/harbour-fm-lq.aac", item.url)
        assertEquals(PlaybackState.BUFFERING, Player.getPlaybackState())
        assertTrue(Player.isServiceBound)
    }

    companion object {
        /** Taps the first station of the "Live now" row (a row of streams) and returns the stream. */
        fun tapLiveStation(home: Activity): StreamItem {
            val rows = ArrayList<RecyclerView>()
            fun collect(view: View) {
                if (view is RecyclerView && view.adapter is StackRowAdapter) rows.add(view)
                if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
            }
            // Discover's rows come in from the backend: wait for the row of streams to show.
            var live: RecyclerView? = null
            HomeStart.until {
                rows.clear()
                collect(home.window.decorView)
                live = rows.firstOrNull { (it.adapter as StackRowAdapter).items.firstOrNull() is StreamItem }
                live?.findViewHolderForAdapterPosition(0) != null
            }
            val row = live!!.findViewHolderForAdapterPosition(0) as StackRowAdapter.LargeViewHolder
            row.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return (live!!.adapter as StackRowAdapter).items[0] as StreamItem
        }
    }
}
