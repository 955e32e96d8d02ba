package com.bellavex.view.activity.notifications

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.notification.NotificationDetailActivity
import com.bellavex.view.activity.profile.ProfileActivity
import com.bellavex.view.fragment.home.podcasts.series.FollowSeriesTest
import com.bellavex.view.fragment.home.podcasts.series.SeriesFragment
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Notification inbox: a series followed from its page is listed in the profile's
 * notifications, and its row opens that series' notification settings, whose two switches are
 * kept. Two series followed one after the other are both listed at the next start.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, qualifiers = "h800dp")
class NotificationsInboxTest {

    @Test
    fun aFollowedSeriesIsListedAndOpensItsSettings() {
        val home = HomeStart.open()
        val page = FollowSeriesTest.followLaughTrack(home)
        page()!!.findViewById<View>(R.id.closeButton).performClick()
        val list = { home.supportFragmentManager.fragments.filterIsInstance<SeriesFragment>().firstOrNull()?.view }
        HomeStart.until { page() == null && list() != null }
        list()!!.findViewById<View>(R.id.closeButton).performClick()
        HomeStart.until { list() == null }
        val inbox = inbox(home)
        val title = { inbox.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.notificationTitle)?.text?.toString() }
        HomeStart.until { title() == "Laugh Track" }
        inbox.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val settings = HomeStart.next(NotificationDetailActivity::class.java)
        assertEquals("Laugh Track", settings.findViewById<TextView>(R.id.notificationDetailTitle).text.toString())

        // The two switches are kept: the screen opened again shows them as they were left.
        val notify = settings.findViewById<CompoundButton>(R.id.notificationDetailNotify)
        val autoDownload = settings.findViewById<CompoundButton>(R.id.notificationDetailAutoDownload)
        val before = listOf(notify.isChecked, autoDownload.isChecked)
        notify.performClick()
        autoDownload.performClick()
        settings.finish()
        inbox.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val again = HomeStart.next(NotificationDetailActivity::class.java)
        assertEquals(before.map { !it }, listOf(R.id.notificationDetailNotify, R.id.notificationDetailAutoDownload).map { again.findViewById<CompoundButton>(it).isChecked })
    }

    @Test
    fun twoSeriesFollowedOneAfterTheOtherAreBothListedAtTheNextStart() {
        val home = HomeStart.open()
        val page = FollowSeriesTest.followLaughTrack(home)
        page()!!.findViewById<View>(R.id.closeButton).performClick()
        HomeStart.until { page() == null }
        FollowSeriesTest.follow(home, 2, "Morning Crew Extra")
        AppStart.leaveForANewProcess()

        val inbox = inbox(AppStart.run(2, null)[1] as HomeActivity)
        val titles = { (0 until 2).map { inbox.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.notificationTitle)?.text?.toString() }.toSet() }
        HomeStart.until { null !in titles() }
        assertEquals(setOf("Laugh Track", "Morning Crew Extra"), titles())
    }

    /** The profile's notifications, opened from Discover's toolbar. */
    private fun inbox(home: HomeActivity): RecyclerView {
        home.findViewById<View>(R.id.tabDiscover).performClick()
        HomeStart.until { home.findViewById<View>(R.id.profileButton) != null }
        home.findViewById<View>(R.id.profileButton).performClick()
        HomeStart.next(ProfileActivity::class.java).findViewById<View>(R.id.profileNotifications).performClick()
        return HomeStart.next(NotificationsActivity::class.java).findViewById(R.id.recyclerView)
    }
}
