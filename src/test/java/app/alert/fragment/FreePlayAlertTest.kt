package app.alert.fragment

import android.view.View
import android.widget.TextView
import com.bellavex.BellaVexApplication
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Free-play alerts: with free plays on (the config's revenuecat/hasTrials), the home
 * screen shows the first unexpired alert of the alerts feed not shown before; its button marks it
 * shown and the next follows.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class FreePlayAlertTest {

    private fun alertShown(home: androidx.fragment.app.FragmentActivity, id: Int): View {
        HomeStart.until { home.supportFragmentManager.fragments.any { it is AlertFragment && it.alert?.id == id && it.isResumed } }
        return home.supportFragmentManager.fragments.filterIsInstance<AlertFragment>().single { it.alert?.id == id }.requireView()
    }

    @Test
    fun homeShowsTheFirstUnshownAlertThenTheNext() {
        val home = HomeStart.open()

        val first = alertShown(home, 1)
        assertEquals("Free listens", first.findViewById<TextView>(R.id.alertTitle).text.toString())

        first.findViewById<View>(R.id.alertButton).performClick()
        val second = alertShown(home, 2)
        assertEquals("Last free listen", second.findViewById<TextView>(R.id.alertTitle).text.toString())
    }
}
