package app.pelnefen

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.BellaVexApplication
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 18, listen-back: the Stations tab's Listen Back button opens the listen-back page, which
 * lists the backend's listen-back episodes; a tap on its title opens a date picker, the day picked
 * keeps that day's episodes (named in the title), and a second tap brings back the whole list.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, qualifiers = "h800dp")
class ListenBackTest {

    @Test
    fun theDayPickedFiltersTheEpisodesAndTheTitleResetsTheFilter() {
        val home = HomeStart.open()
        home.findViewById<View>(R.id.tabStations).performClick()
        HomeStart.until { home.stationsFragment.isResumed }
        home.stationsFragment.requireView().findViewById<View>(R.id.listenBackButton).performClick()
        val list = { home.supportFragmentManager.fragments.filterIsInstance<PelneFenFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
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
}
