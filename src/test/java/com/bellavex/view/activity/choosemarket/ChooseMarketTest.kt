package com.bellavex.view.activity.choosemarket

import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.choosestation.ChooseStationActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.FirstStart
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.URL

/**
 * Choose market: from the carousel's Get started the guest taps a market row, then the
 * screen's continue button, shown once a market is picked; the guest is registered with the API
 * in that market, the feeds reload and the station choice opens. A continue that failed offline
 * (a toast) and then went through online leaves the same guest for the next start.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class ChooseMarketTest {

    @Test
    fun aGuestWhoPicksAMarketIsRegisteredInItAndGoesOnToTheStations() {
        val screen = FirstStart.market()

        val rows = screen.binding.marketListRecycler
        assertEquals(3, rows.childCount)
        val row = rows.getChildAt(1)
        assertEquals("Jamaica", row.findViewById<TextView>(R.id.marketLabel).text.toString())
        row.findViewById<View>(R.id.marketLayout).performClick()
        assertEquals("Jamaica", screen.binding.selectedName.text.toString())

        // The continue button shows once a market is picked.
        HomeStart.until { screen.binding.lytButton.visibility == View.VISIBLE }
        FirstStart.tap(screen, R.id.continueButton, ChooseStationActivity::class.java)

        val me = JSONObject(URL("http://localhost:8080/users/me").readText()).getJSONObject("data")
        assertEquals("2", me.getString("market_id"))
    }

    @Test
    fun aGuestWhoseContinueFailedOfflineAndThenWentThroughIsTheSameGuestAtTheNextStart() {
        val screen = FirstStart.market()
        screen.binding.marketListRecycler.getChildAt(1).findViewById<View>(R.id.marketLayout).performClick()
        HomeStart.until { screen.binding.lytButton.visibility == View.VISIBLE }
        BackendServer.stop()
        screen.findViewById<View>(R.id.continueButton).performClick()
        HomeStart.until { ShadowToast.getTextOfLatestToast() != null }
        BackendServer.start()
        FirstStart.tap(screen, R.id.continueButton, ChooseStationActivity::class.java)

        AppStart.leaveForANewProcess()
        assertEquals(HomeActivity::class.java, AppStart.run(2, null)[1].javaClass)
        assertEquals(2, JSONObject(URL("http://localhost:8080/users/me").readText()).getJSONObject("data").getInt("market_id"))
    }
}
