package com.bellavex.view.activity.choosemarket

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.choosestation.ChooseStationActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/**
 * Job 3, choose market: on the market screen the guest taps a market row, then the screen's
 * continue button, shown once a market is picked; the guest is registered with the API
 * in that market, the feeds reload and the station choice opens.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class ChooseMarketTest {

    @Test
    fun aGuestWhoPicksAMarketIsRegisteredInItAndGoesOnToTheStations() {
        AppStart.markOnboardingShown()
        AppStart.run(2, null) // Intro -> Home: the guest signed up, the API set up
        val screen = Robolectric.buildActivity(ChooseMarketActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        val rows = screen.binding.marketListRecycler
        assertEquals(3, rows.childCount)
        val row = rows.getChildAt(1)
        assertEquals("Jamaica", row.findViewById<TextView>(R.id.marketLabel).text.toString())
        row.findViewById<View>(R.id.marketLayout).performClick()
        assertEquals("Jamaica", screen.binding.selectedName.text.toString())

        // The continue button shows once a market is picked.
        HomeStart.until { screen.binding.lytButton.visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.continueButton).performClick()
        AppStart.settle()

        assertEquals(ChooseStationActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        val me = JSONObject(URL("http://localhost:8080/users/me").readText()).getJSONObject("data")
        assertEquals("2", me.getString("market_id"))
    }
}
