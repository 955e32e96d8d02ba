package com.renvolia.framework.utils.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.fragments.OfflineDialogFragment
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.renvolia.framework.base.util.connectivity.NetworkType
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.R
import monitor.NetworkListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Offline: on home, the platform's report of a lost network reaches the screen through
 * NetworkMonitor (after its settling tick), which shows the offline dialog with its text and a
 * button to the Wi-Fi settings; a network coming back closes it.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class NetworkMonitorTest {

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (System.currentTimeMillis() > until) throw AssertionError(what)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    @Test
    fun aLostNetworkShowsTheOfflineDialog_itsButtonOpensWifiSettings_andItsReturnClosesIt() {
        AppStart.markOnboardingShown()
        val home = AppStart.run(2, null)[1] as HomeActivity
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        val callbacks = shadowOf(connectivity).networkCallbacks
        assertTrue(home.dialog == null)

        callbacks.forEach { it.onLost(network) }
        waitFor("no offline dialog shown") { home.dialog != null }
        val dialog = home.dialog as OfflineDialogFragment
        assertTrue(dialog.isAdded)
        val view = dialog.requireView()
        assertEquals(home.getString(R.string.connectivity_dialog_error_text), view.findViewById<TextView>(R.id.offlineMessage).text.toString())
        view.findViewById<View>(R.id.offlineSettingsButton).performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)

        // The network comes back as Wi-Fi; listeners are told that type.
        val heard = ArrayList<NetworkType>()
        NetworkMonitor.addListener(object : NetworkListener {
            override fun onNetworkChanged(type: NetworkType) { heard += type }
            override fun onNetworkLost() {}
        })
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        callbacks.forEach { it.onAvailable(network) }
        waitFor("the offline dialog stayed") { home.dialog == null }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!dialog.isAdded)
        assertEquals(listOf(NetworkType.WIFI), heard)
    }
}
