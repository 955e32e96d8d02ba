package com.bellavex.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.intro.IntroActivity
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import com.google.firebase.messaging.RemoteMessage
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Push: a message from FCM is shown as a notification whose tap opens the app at its
 * launcher, which takes the user to what the message links to; a later message carries its own
 * link. The notification payload's click action is that link when the message has no data, and a
 * message with neither shows nothing; the audience SDK's own push goes to the SDK.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class BellaVexFirebaseMessagingServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val service = Robolectric.buildService(BellaVexFirebaseMessagingService::class.java).create().get()

    private fun tapped(title: String, text: String) = notifications.getNotification(0).let { shown ->
        assertEquals(title, shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(text, shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        shadowOf(shown.contentIntent).savedIntent.also {
            assertEquals(IntroActivity::class.java.name, it.component!!.className)
        }
    }

    @Test
    fun aTappedPushOpensTheSeriesItLinksTo_andASecondPushCarriesItsOwnLink() {
        AppStart.markOnboardingShown()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.example").setData(
            mapOf("title" to "New episode", "message" to "Listen now", "url" to "otb://podcast/1")).build())
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.example").setData(
            mapOf("title" to "Final Whistle", "message" to "New this week", "url" to "otb://podcast/3")).build())

        val home = AppStart.run(tapped("Final Whistle", "New this week"), 2, null)[1] as HomeActivity
        HomeStart.until { home.supportFragmentManager.fragments.any { it is SeriesDetailFragment } }
        val shown = home.supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>()
        assertEquals(listOf(3), shown.map { it.requireArguments().getInt("intent_series") })
    }

    @Test
    fun aNotificationPayloadPassesItsClickAction_andAnEmptyMessageShowsNothing() {
        service.onMessageReceived(RemoteMessage(Bundle()))
        assertEquals(0, notifications.size())

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Live now")
            putString("gcm.n.body", "The breakfast show")
            putString("gcm.n.click_action", "otb://stations")
        }))
        assertEquals("otb://stations", tapped("Live now", "The breakfast show").getStringExtra("url"))
    }

    @Test
    fun anAudienceSdkPushGoesToTheSdk_notToABlankNotification() {
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.example").setData(
            mapOf("pinpoint.jsonBody" to "{\"serendipity\":{\"action\":\"sync\"}}")).build())
        assertEquals(0, notifications.size())
    }
}
