package com.bellavex.view.activity.choosestation

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.items.StationModel
import com.bellavex.BellaVexApplication
import com.bellavex.model.stations.StationRepo
import com.bellavex.view.activity.chooseinterest.ChooseInterestActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AppSession
import java.net.URL

/**
 * Job 4, choose favourite stations: the screen lists the primary stations of the stations feed;
 * the user ticks one (its row's button) and continues (the view model's updateStations); the
 * user's favourite stations reach the API and the interest choice opens.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class ChooseStationTest {

    @Test
    fun aTickedStationIsSavedAsAFavouriteAndTheInterestsOpen() {
        AppStart.markOnboardingShown()
        AppStart.run(2, null) // Intro -> Home: the guest signed up, the stations loaded
        val screen = Robolectric.buildActivity(ChooseStationActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = screen.findViewById<RecyclerView>(R.id.list)
        assertEquals(3, list.adapter!!.itemCount) // Harbour FM Chill is no primary station
        val talk = StationRepo.stationItems.value!!.first { it.title == "Talk 104" }
        talk.selected.value = true
        (list.findViewHolderForAdapterPosition(1) as StationModel.StationListener).onItemAdded(talk)
        assertEquals(true, screen.viewModel.anySelected.value)

        screen.viewModel.updateStations(AppSession.getInstance().user)
        AppStart.settle()

        assertEquals(ChooseInterestActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        val favourites = JSONObject(URL("http://localhost:8080/users/me").readText())
            .getJSONObject("data").getJSONArray("favourites").toString()
        assertEquals(true, favourites.contains("{\"content_id\":2,\"content_type\":\"station\"}"))
    }
}
