package com.bellavex.view.activity.help

import android.view.View
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.browser.BrowserActivity
import com.bellavex.view.activity.helpinfo.HelpInfoActivity
import com.bellavex.view.activity.profile.ProfileActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 39, help: from settings the help screen opens; a topic opens the help page showing that
 * topic's title and text, and the support link opens the configured page in the in-app browser.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class HelpActivityTest {

    @Test
    fun aTopicShowsItsTitleAndText_andSupportOpensTheConfiguredPage() {
        AppStart.markOnboardingShown()
        AppStart.run(2, null)
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(ProfileActivity::class.java).setup().get().binding.vm!!.onHelpClick()
        val helpIntent = shadowOf(app).nextStartedActivity
        val help = Robolectric.buildActivity(HelpActivity::class.java, helpIntent).setup().get()

        help.binding.data!!.onInfo(View(help).apply { tag = "help_downloads" })
        val infoIntent = shadowOf(app).nextStartedActivity
        assertEquals(HelpInfoActivity::class.java.name, infoIntent.component!!.className)
        val info = Robolectric.buildActivity(HelpInfoActivity::class.java, infoIntent).setup().get().binding.data!!
        assertEquals(app.getString(R.string.help_downloads), info.dialogTitle.value)
        assertEquals(app.getString(R.string.help_downloads_info), info.dialogMessage.value)

        help.onDismiss()
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
        assertEquals("http://localhost:8080/pages/support", browser.getStringExtra("url"))
    }
}
