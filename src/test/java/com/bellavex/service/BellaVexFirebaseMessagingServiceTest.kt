package com.bellavex.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.bellavex.view.activity.intro.IntroActivity
import com.google.firebase.messaging.RemoteMessage
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 46, push: a message from FCM is shown as a notification whose tap opens the app at its
 * launcher with the message's link; the notification payload's click action is that link when
 * the message has no data, and a message with neither shows nothing.
 */
@RunWith(AppTestRunner::class)
class BellaVexFirebaseMessagingServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val service = Robolectric.buildService(BellaVexFirebaseMessagingService::class.java).create().get()

    private fun shownLink(title: String, text: String): String? {
        val shown = notifications.getNotification(0)
        assertEquals(title, shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(text, shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(IntroActivity::class.java.name, tap.component!!.className)
        return tap.getStringExtra("url")
    }

    @Test
    fun aDataMessageIsShownAndItsTapCarriesTheLink() {
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.example").setData(
            mapOf("title" to "New episode", "message" to "Listen now", "url" to "otb://podcast/1")).build())
        assertEquals("otb://podcast/1", shownLink("New episode", "Listen now"))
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
        assertEquals("otb://stations", shownLink("Live now", "The breakfast show"))
    }
}
