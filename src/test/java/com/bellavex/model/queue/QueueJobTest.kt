package com.bellavex.model.queue

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.fragments.PlayLiveStationTest
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.player.PlayerActivity
import com.bellavex.view.activity.queue.QueueActivity
import com.bellavex.view.fragment.home.podcasts.EpisodeOptions
import com.bellavex.view.fragment.search.SearchFragment
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 31, the play queue: an episode's options sheet adds it to the queue, which the backend
 * keeps; the player screen's queue button opens the queue, where the episode is next up; in edit
 * mode it is ticked and removed, and the backend's queue is empty again.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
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

    private fun rows(queue: QueueActivity) = queue.binding.list.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun text(row: View) = (row.findViewById<TextView?>(R.id.editTitleText) ?: row.findViewById<TextView?>(R.id.queueTitle))?.text?.toString()

    private fun row(queue: QueueActivity, title: String) = rows(queue).first { text(it) == title }

    @Test
    fun anEpisodeQueuedFromItsSheetIsNextUpOnThePlayersQueue_andRemovedInEditMode() {
        val home = HomeStart.open()
        val sheet = EpisodeOptions.open(home, "prank")
        EpisodeOptions.tap(sheet, R.id.queueButton)
        HomeStart.until { backendQueue().contains("\"id\":1001") }
        sheet.requireDialog().onBackPressed()
        HomeStart.until { !sheet.isAdded }
        home.onBackPressedDispatcher.onBackPressed()
        HomeStart.until { home.supportFragmentManager.fragments.none { it is SearchFragment } }

        // A station plays and its player screen opens; its queue button opens the queue.
        PlayLiveStationTest.tapLiveStation(home)
        val player = started(PlayerActivity::class.java)
        HomeStart.until { player.findViewById<TextView>(R.id.queueButton).text.toString() == "Queue (1)" }
        player.findViewById<View>(R.id.queueButton).performClick()
        val queue = started(QueueActivity::class.java)
        HomeStart.until { rows(queue).size == 2 }
        assertEquals(listOf("Next Up", "Prank Call Friday"), rows(queue).map { text(it) })

        row(queue, "Next Up").findViewById<View>(R.id.editButton).performClick()
        HomeStart.until { row(queue, "Prank Call Friday").findViewById<View>(R.id.queueSelect).isShown &&
            queue.binding.removeFromQueueButton.isShown }
        row(queue, "Prank Call Friday").findViewById<View>(R.id.queueSelect).performClick()
        queue.binding.removeFromQueueButton.performClick()
        HomeStart.until { rows(queue).isEmpty() && backendQueue().contains("\"data\":[]") }
        assertEquals(0, QueueManager.size())
    }
}
