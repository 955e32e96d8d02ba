package com.bellavex.model.queue

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.View
import android.widget.TextView
import app.fragments.PlayLiveStationTest
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.player.PlayerActivity
import com.bellavex.view.activity.player.PlayerScreenTest
import com.bellavex.view.activity.queue.QueueActivity
import com.bellavex.view.fragment.home.podcasts.EpisodeOptions
import com.bellavex.view.fragment.search.SearchFragment
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import ie.communicorp.bellavex.RealTimeAudioTrack
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The play queue: an episode's options sheet adds it to the queue, which the backend
 * keeps; the player screen's queue button opens the queue, where the episodes are next up; a drag
 * reorders them, and in edit mode one is ticked and removed, from the backend's queue too.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, shadows = [RealTimeAudioTrack::class])
class QueueJobTest {

    /** The user's queue as the backend stand-in keeps it. */
    private fun backendQueue(): String = OkHttpClient().newCall(
        Request.Builder().url("http://localhost:8080/users/me/queue").build()).execute().use { it.body!!.string() }

    /** The screen the app started last, as the system starts it. */
    private fun <T : Activity> started(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }

    /** The rows laid out, in the list's order (a row going away is left out). */
    private fun rows(queue: QueueActivity) = queue.binding.list.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) >= 0 }.sortedBy { list.getChildAdapterPosition(it) } }

    private fun text(row: View) = (row.findViewById<TextView?>(R.id.editTitleText) ?: row.findViewById<TextView?>(R.id.queueTitle))?.text?.toString()

    private fun row(queue: QueueActivity, title: String) = rows(queue).first { text(it) == title }

    /** The titles of the queue's episode rows, in the list's order. */
    private fun queued(queue: QueueActivity) = rows(queue).mapNotNull { it.findViewById<TextView?>(R.id.queueTitle)?.text?.toString() }

    /** The ids of the backend's queue, in its order. */
    private fun backendIds() = Regex("\"id\":(\\d+)").findAll(backendQueue()).map { it.groupValues[1] }.toList()

    /** Searches the term, adds the first episode listed to the queue from its sheet, and closes the sheet and the search. */
    private fun queue(home: HomeActivity, term: String, id: String) {
        val sheet = EpisodeOptions.open(home, term)
        EpisodeOptions.tap(sheet, R.id.queueButton)
        HomeStart.until { id in backendIds() }
        sheet.requireDialog().onBackPressed()
        HomeStart.until { !sheet.isAdded }
        home.onBackPressedDispatcher.onBackPressed()
        HomeStart.until { home.supportFragmentManager.fragments.none { it is SearchFragment } }
    }

    /**
     * Long-presses the queue row and drags it up a few pixels at a time, as a finger does, each
     * step once the list shows the last, until the queue rows show order.
     */
    private fun dragUp(queue: QueueActivity, title: String, order: List<String>) {
        val list = queue.binding.list
        var y = row(queue, title).let { it.top + it.height / 2f }
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) = list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, list.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        for (step in 0 until 100) {
            if (queued(queue) == order) break
            y -= 5
            touch(MotionEvent.ACTION_MOVE)
            HomeStart.until { !list.isLayoutRequested && queued(queue) == QueueManager.queue.map { it.theTitle } }
        }
        touch(MotionEvent.ACTION_UP)
    }

    @Test
    fun anEpisodeQueuedFromItsSheetIsNextUpOnThePlayersQueue_andRemovedInEditMode() {
        val home = HomeStart.open()
        queue(home, "prank", "1001")
        queue(home, "derby", "1003")

        // A station plays and its player screen opens; its queue button opens the queue.
        PlayLiveStationTest.tapLiveStation(home)
        val player = started(PlayerActivity::class.java)
        HomeStart.until { player.findViewById<TextView>(R.id.queueButton).text.toString() == "Queue (2)" }
        player.findViewById<View>(R.id.queueButton).performClick()
        val queue = started(QueueActivity::class.java)
        HomeStart.until { rows(queue).size == 3 }
        assertEquals(listOf("Next Up", "Prank Call Friday", "Derby Day Reaction"), rows(queue).map { text(it) })

        // With a station (no Now Playing rows) a drag moves the queue's own rows.
        dragUp(queue, "Derby Day Reaction", listOf("Derby Day Reaction", "Prank Call Friday"))
        HomeStart.until { backendIds() == listOf("1003", "1001") }

        row(queue, "Next Up").findViewById<View>(R.id.editButton).performClick()
        HomeStart.until { row(queue, "Prank Call Friday").findViewById<View>(R.id.queueSelect).isShown &&
            queue.binding.removeFromQueueButton.isShown }
        row(queue, "Prank Call Friday").findViewById<View>(R.id.queueSelect).performClick()
        queue.binding.removeFromQueueButton.performClick()
        HomeStart.until { queued(queue) == listOf("Derby Day Reaction") && backendIds() == listOf("1003") }
        assertEquals(1, QueueManager.size())
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun threeQueuedEpisodesAreReorderedByDragAndOneRemoved_andNextPlaysTheQueueAsShown() {
        val home = HomeStart.open()
        queue(home, "prank", "1001")
        queue(home, "derby", "1003")
        queue(home, "trailer", "1004")

        // An episode plays from its series page, whose player screen's queue button opens the queue.
        val player = PlayerScreenTest.episodeScreen(home)
        HomeStart.until { player.findViewById<TextView>(R.id.queueButton).text.toString() == "Queue (3)" }
        player.findViewById<View>(R.id.queueButton).performClick()
        val queue = started(QueueActivity::class.java)
        HomeStart.until { queued(queue) == listOf("Prank Call Friday", "Derby Day Reaction", "Trailer: Lost Harbours") }

        dragUp(queue, "Trailer: Lost Harbours", listOf("Trailer: Lost Harbours", "Prank Call Friday", "Derby Day Reaction"))
        row(queue, "Next Up").findViewById<View>(R.id.editButton).performClick()
        HomeStart.until { row(queue, "Prank Call Friday").findViewById<View>(R.id.queueSelect).isShown }
        row(queue, "Prank Call Friday").findViewById<View>(R.id.queueSelect).performClick()
        queue.binding.removeFromQueueButton.performClick()
        HomeStart.until { queued(queue) == listOf("Trailer: Lost Harbours", "Derby Day Reaction") && backendIds() == listOf("1004", "1003") }

        // The player's Next goes through the queue as shown, then on along the series page.
        queue.onBackPressedDispatcher.onBackPressed()
        val title = player.findViewById<TextView>(R.id.titleText)
        for (next in listOf("Trailer: Lost Harbours", "Derby Day Reaction", "The Full House")) {
            HomeStart.until { player.findViewById<View>(R.id.nextButton).isShown }
            player.findViewById<View>(R.id.nextButton).performClick()
            HomeStart.until { title.text.toString() == next }
        }
    }
}
