package com.bellavex.view.activity.chooseinterest

import android.view.View
import android.widget.TextView
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.profile.ProfileActivity
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.FirstStart
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/**
 * Choose interests: after the station choice the screen shows a button per category;
 * continue waits for a choice; the user picks Sport (its button greys) and News and continues; the
 * interests reach the API as favourite categories, beside the station chosen before, and stay there
 * once Home opens. Chosen again from the profile, the one interest left replaces them.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class ChooseInterestTest {

    @Test
    fun pickedInterestsAreSavedBesideTheStationAndHomeOpens() {
        val screen = FirstStart.interests()
        val rows = screen.binding.recyclerView
        assertEquals(5, rows.childCount)
        assertEquals(false, screen.findViewById<View>(R.id.continueButton).isEnabled)

        val sport = rows.getChildAt(1).findViewById<TextView>(R.id.chooseButton)
        assertEquals("Sport", sport.text.toString())
        // Not picked yet: the button shows as the others do, greyed once picked.
        assertEquals(1f, sport.alpha)
        sport.performClick()
        assertEquals(0.5f, sport.alpha)
        rows.getChildAt(0).findViewById<View>(R.id.chooseButton).performClick()
        screen.findViewById<View>(R.id.continueButton).performClick()
        val app = RuntimeEnvironment.getApplication()
        HomeStart.until { shadowOf(app).peekNextStartedActivity() != null }
        val home = HomeStart.next(HomeActivity::class.java)
        assertEquals(setOf("station 2", "category 2", "category 1"), favourites())

        // From the profile the choice is made again: News is dropped, Sport alone is the choice.
        home.findViewById<View>(R.id.profileButton).performClick()
        val again = FirstStart.tap(HomeStart.next(ProfileActivity::class.java), R.id.profileInterests, ChooseInterestActivity::class.java)
        val news = again.binding.recyclerView.getChildAt(0).findViewById<TextView>(R.id.chooseButton)
        assertEquals(0.5f, news.alpha)
        news.performClick()
        again.findViewById<View>(R.id.continueButton).performClick()
        HomeStart.until { again.isFinishing }
        assertEquals(setOf("station 2", "category 2"), favourites())
    }

    private fun favourites() = JSONObject(URL("http://localhost:8080/users/me").readText())
        .getJSONObject("data").getJSONArray("favourites")
        .let { f -> (0 until f.length()).map { f.getJSONObject(it).run { "${get("content_type")} ${get("content_id")}" } }.toSet() }
}
