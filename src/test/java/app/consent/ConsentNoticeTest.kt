package app.consent

import android.content.Context
import android.view.View
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.onboarding.OnboardingActivity
import com.bellavex.view.activity.profile.ProfileActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Consent: a first start shows the consent notice; the user's answer takes them on into
 * the app, and what the audience SDK holds is that answer, at that start and the next.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class ConsentNoticeTest {

    private val granted
        get() = RuntimeEnvironment.getApplication()
            .getSharedPreferences("norrilor_quick_shared_preferences", Context.MODE_PRIVATE)

    /** Opens the app for the first time and taps the notice's button with the id. */
    private fun answerNotice(button: Int) {
        AppStart.run(1, null)
        AppStart.notice()!!.findViewById<View>(button)!!.performClick()
        HomeStart.until { granted.contains("IS_USER_CONSENT_GRANTED") }
    }

    @Test
    fun disagreeingGoesOnIntoTheAppWithNoConsent() {
        answerNotice(android.R.id.button2)
        assertFalse(granted.getBoolean("IS_USER_CONSENT_GRANTED", true))
        HomeStart.next(OnboardingActivity::class.java)
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("settings_app", Context.MODE_PRIVATE)
            .getBoolean("consent_complete", false))
    }

    @Test
    fun agreeingRecordsConsent() {
        answerNotice(android.R.id.button1)
        assertEquals(true, granted.getBoolean("IS_USER_CONSENT_GRANTED", false))
    }

    /** A decline from the profile: the next start asks no more and hands the audience SDK the decline. */
    @Test
    fun aDeclineFromTheProfileIsHandedOnAtTheNextStart() {
        HomeStart.open().findViewById<View>(R.id.profileButton).performClick()
        HomeStart.next(ProfileActivity::class.java).findViewById<View>(R.id.profileConsent).performClick()
        AppStart.notice()!!.findViewById<View>(android.R.id.button2)!!.performClick()
        HomeStart.until { AppStart.notice() == null }

        AppStart.leaveForANewProcess()
        AppStart.run(2, null)
        assertNull(AppStart.notice())
        assertFalse(granted.getBoolean("IS_USER_CONSENT_GRANTED", true))
    }

    @Test
    fun answeringAgainFromTheProfileOpensNoSecondHome() {
        HomeStart.open().findViewById<View>(R.id.profileButton).performClick()
        HomeStart.next(ProfileActivity::class.java).findViewById<View>(R.id.profileConsent).performClick()
        AppStart.notice()!!.findViewById<View>(android.R.id.button2)!!.performClick()
        HomeStart.until { AppStart.notice() == null }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
