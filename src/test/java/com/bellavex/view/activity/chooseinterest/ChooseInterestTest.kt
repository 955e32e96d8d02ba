package com.bellavex.view.activity.chooseinterest

import android.os.Looper
import app.items.CategoryModel
import com.bellavex.BellaVexApplication
import com.bellavex.model.categories.CategoryRepo
import com.bellavex.view.activity.home.HomeActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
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
 * Job 5, choose interests: the screen lists the categories feed; the user picks one (its row's
 * button) and continues (the view model's updateCategories); the interest reaches the API as a
 * favourite category and, from onboarding, Home opens.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class ChooseInterestTest {

    @Test
    fun aPickedInterestIsSavedAndHomeOpens() {
        AppStart.markOnboardingShown()
        AppStart.run(2, null) // Intro -> Home: the guest signed up, the categories loaded
        val screen = Robolectric.buildActivity(ChooseInterestActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = screen.binding.recyclerView
        assertEquals(CategoryRepo.categoryItems.value!!.size, list.adapter!!.itemCount)
        val sport = CategoryRepo.categoryItems.value!!.first { it.title == "Sport" }
        sport.selected.value = true
        (list.findViewHolderForAdapterPosition(1) as CategoryModel.CategoryListener).onItemAdded(sport)
        assertEquals(true, screen.viewModel.hasSelection.value)

        screen.viewModel.updateCategories(AppSession.getInstance().user)
        AppStart.settle()

        assertEquals(HomeActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        val favourites = JSONObject(URL("http://localhost:8080/users/me").readText())
            .getJSONObject("data").getJSONArray("favourites").toString()
        assertEquals(true, favourites.contains("{\"content_id\":2,\"content_type\":\"category\"}"))
    }
}
