package app.pelnefen

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.fragment.home.podcasts.PelneFenDialogFragment
import com.bellavex.view.fragment.home.podcasts.PodcastDetailFragment
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Listen-back: the Stations tab's Listen Back button opens the listen-back page, which
 * lists the backend's listen-back episodes; a tap on its title opens a date picker, the day picked
 * keeps that day's episodes (named in the title), and a second tap brings back the whole list. An
 * episode's options sheet shows its title and date, plays it and opens its detail page.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, qualifiers = "h800dp")
class ListenBackTest {

    @Test
    fun theDayPickedFiltersTheEpisodesAndTheTitleResetsTheFilter() {
        val home = HomeStart.open()
        val list = listenBack(home)
        val shown = { id: Int -> list()?.let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<TextView>(id)?.text?.toString() } }.orEmpty() }
        HomeStart.until { shown(R.id.episodeTitle).size == 3 && shown(R.id.titleText) == listOf("Listen Back") }

        HomeStart.row(list(), R.id.titleText, "Listen Back")!!.findViewById<View>(R.id.titleText).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2026, 11, 14)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        HomeStart.until { shown(R.id.episodeTitle).size == 2 && shown(R.id.titleText) == listOf("Monday, 14 December") }
        assertEquals(listOf("City Talk, Monday", "The Morning Crew, Monday"), shown(R.id.episodeTitle))

        HomeStart.row(list(), R.id.titleText, "Monday, 14 December")!!.findViewById<View>(R.id.titleText).performClick()
        HomeStart.until { shown(R.id.episodeTitle).size == 3 && shown(R.id.titleText) == listOf("Listen Back") }
    }

    @Test
    fun anEpisodesOptionsSheetShowsItPlaysItAndOpensItsDetail() {
        val home = HomeStart.open()
        val list = listenBack(home)
        HomeStart.until { HomeStart.row(list(), R.id.episodeTitle, "City Talk, Monday") != null }
        HomeStart.row(list(), R.id.episodeTitle, "City Talk, Monday")!!.findViewById<View>(R.id.optionsButton).performClick()
        val sheet = { home.supportFragmentManager.fragments.filterIsInstance<PelneFenFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<PelneFenDialogFragment>()?.firstOrNull()?.view }
        HomeStart.until { sheet() != null }
        assertEquals(listOf("City Talk, Monday", "Mon, 14 Dec 2026"), listOf(R.id.podcastTitle, R.id.dateText).map { sheet()!!.findViewById<TextView>(it).text.toString() })

        sheet()!!.findViewById<View>(R.id.playButton).performClick()
        HomeStart.until { Player.currentService?.id == "1102" }
        sheet()!!.findViewById<View>(R.id.openButton).performClick()
        HomeStart.until { sheet() == null && home.supportFragmentManager.fragments.any { it is PodcastDetailFragment && it.isResumed } }
    }

    /** Stations -> Listen Back: the listen-back page's list while it shows. */
    private fun listenBack(home: HomeActivity): () -> RecyclerView? {
        home.findViewById<View>(R.id.tabStations).performClick()
        HomeStart.until { home.stationsFragment.isResumed }
        home.stationsFragment.requireView().findViewById<View>(R.id.listenBackButton).performClick()
        return { home.supportFragmentManager.fragments.filterIsInstance<PelneFenFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
    }
}
