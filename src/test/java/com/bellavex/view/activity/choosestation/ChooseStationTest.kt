package com.bellavex.view.activity.choosestation

import android.widget.CheckBox
import backend.BackendServer
import com.bellavex.App
import com.bellavex.BellaVexApplication
import com.bellavex.model.user.ShuffleUser
import com.bellavex.view.activity.chooseinterest.ChooseInterestActivity
import com.bellavex.view.activity.choosespinstation.ChooseSpinStationActivity
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.FirstStart
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import session.AppSession
import java.net.URL

/**
 * Choose favourite stations: after the market choice the screen lists the primary stations
 * of the stations feed; continue waits for a tick; the user ticks Talk 104 and continues; the
 * favourite reaches the API and the interest choice opens. The spin app (app id "spin", whose
 * config names its station app spin-1038) chooses one of its two spin stations instead, kept as its
 * SpinAPIID.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class ChooseStationTest {

    @Test
    fun aTickedStationIsSavedAsAFavouriteAndTheInterestsOpen() {
        val screen = FirstStart.stations()
        // The session's user has the market just chosen (Riverside) before any station is ticked.
        assertEquals(2, (AppSession.getInstance().user as ShuffleUser).marketId)
        assertEquals(3, screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list).childCount) // Harbour FM Chill is no primary station
        assertEquals(false, screen.findViewById<android.view.View>(R.id.continueButton).isEnabled)

        val talk = FirstStart.station(screen, 1) as android.widget.CheckBox
        assertEquals("Talk 104", talk.text.toString())
        talk.performClick()
        FirstStart.tap(screen, R.id.continueButton, ChooseInterestActivity::class.java)

        val favourites = JSONObject(URL("http://localhost:8080/users/me").readText())
            .getJSONObject("data").getJSONArray("favourites").toString()
        assertTrue(favourites, favourites.contains("{\"content_id\":2,\"content_type\":\"station\"}"))
    }

    @Test
    fun theSpinAppKeepsTheTickedSpinStationAsItsBrand() {
        BackendServer.start().setConfig("misc", "apiStationAppParam", "spin-1038")
        App.session = App.session!!.run { App.AppInstance(context, core, player, "spin") }
        val screen = FirstStart.tap(FirstStart.onboarding(), R.id.btnGetStarted, ChooseSpinStationActivity::class.java)
        val list = screen.binding.recyclerView
        HomeStart.until { list.childCount == 2 }
        val boxes = (0 until 2).map { list.getChildAt(it).findViewById<CheckBox>(R.id.chooseStation) }
        assertEquals(listOf("Spin South West", "Spin 1038"), boxes.map { it.text.toString() })

        // A tap ticks a spin station and clears the other; continue keeps the ticked one's brand.
        boxes[1].performClick()
        boxes[0].performClick()
        HomeStart.until { list.getChildAt(0).findViewById<CheckBox>(R.id.chooseStation).isChecked }
        assertEquals(false, list.getChildAt(1).findViewById<CheckBox>(R.id.chooseStation).isChecked)
        screen.findViewById<android.view.View>(R.id.continueButton).performClick()
        assertEquals("spin-south-west", App.session!!.preferences.getString("SpinAPIID", null))
    }
}
