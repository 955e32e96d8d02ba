package com.bellavex.view.activity.help

import android.view.View
import android.widget.TextView
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.browser.BrowserActivity
import com.bellavex.view.activity.helpinfo.HelpInfoActivity
import com.bellavex.view.activity.profile.ProfileActivity
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Help: from the profile the help screen opens; a topic opens the help page showing that
 * topic's title and text, and the support link opens the configured page in the in-app browser.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class HelpActivityTest {

    @Test
    fun aTopicShowsItsTitleAndText_andSupportOpensTheConfiguredPage() {
        val home = HomeStart.open()
        home.findViewById<View>(R.id.profileButton).performClick()
        HomeStart.next(ProfileActivity::class.java).findViewById<View>(R.id.profileHelp).performClick()
        val help = HomeStart.next(HelpActivity::class.java)

        help.findViewById<View>(R.id.helpDownloads).performClick()
        val info = HomeStart.next(HelpInfoActivity::class.java)
        assertEquals(info.getString(R.string.help_downloads), info.findViewById<TextView>(R.id.helpInfoTitle).text.toString())
        assertEquals(info.getString(R.string.help_downloads_info), info.findViewById<TextView>(R.id.helpInfoMessage).text.toString())

        help.findViewById<View>(R.id.helpSupport).performClick()
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
        assertEquals("http://localhost:8080/pages/support", browser.getStringExtra("url"))
    }
}
