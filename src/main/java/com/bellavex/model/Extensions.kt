package com.bellavex.model

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.bellavex.App as AppInstance
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.DownloadSnackbar as Snackbar
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.utils.connectivity.isWifiOrEthernet
import app.download.DownloadRequest
import ie.communicorp.bellavex.R

/**
 * Extension for starting a download with an event.
 * Shows a snackbar instead when the connectivity check doesn't allow the download.
 */
fun DownloadManager.startDownloadWithEvent(request: DownloadRequest, activity: Activity?) {
    val session = AppInstance.session
    val preferences = session?.preferences
    // Without a session or preferences, the setting counts as off.
    val wifiOnly = if (session != null && preferences != null) {
        preferences.getBoolean("SettingsWifiOnly", false)
    } else false
    // The download starts when the setting is off or the activity is on Wi-Fi or ethernet.
    // Otherwise a snackbar is shown, or nothing at all when activity is null.
    when {
        (!wifiOnly || (activity != null && isWifiOrEthernet(activity))) -> {
            (request.content as? PodcastItem)?.let { podcastItem ->
                val event = Analytics.createEvent(BellaVexAnalytics.Event.DOWNLOAD_CONTENT, null)
                // Only PodcastItem content sends the analytics event, and it is sent before the
                // download starts.
                BellaVexAnalytics.addPodcastValuesForEvent(event, podcastItem)
                Analytics.sendEvent(event)
            }
            startDownload(request, activity)
        }
        else -> {
            activity?.findViewById<ViewGroup>(android.R.id.content)?.let { content ->
                Snackbar.h(content).apply {
                    // Lets the snackbar message wrap over several lines.
                    view.findViewById<TextView>(R.id.snackbar_text)?.setSingleLine(false)
                    i { b(3) }
                    j()
                }
            }
        }
    }
}

/**
 * Extension for executing code when a [Collection] is not null nor empty
 */
inline fun <E, T : Collection<E>> T?.whenNotNullNorEmpty(func: T.() -> Unit) {
    // func never runs for null or empty collections.
    if (this != null && !this.isEmpty()) func(this)
}

/**
 * Extension for executing code with a [Collection] as receiver when it is not null nor empty
 */
inline fun <E, T : Collection<E>> T?.withNotNullNorEmpty(func: T.() -> Unit) {
    if (this != null && !this.isEmpty()) func(this)
}
