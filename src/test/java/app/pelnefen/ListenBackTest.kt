package app.pelnefen

import android.app.DatePickerDialog
import android.content.DialogInterface
import com.bellavex.BellaVexApplication
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 18, listen-back: the listen-back page lists the backend's listen-back episodes; the title
 * opens a date picker, the day picked keeps that day's episodes (named in the title), and the
 * title then brings back the whole list.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class ListenBackTest {

    @Test
    fun theDayPickedFiltersTheEpisodesAndTheTitleResetsTheFilter() {
        val home = HomeStart.open()
        val page = PelneFenFragment()
        home.addFragmentOnTop2(page)
        HomeStart.until { page.view != null && page.viewModel.podcasts.value?.size == 3 }
        val title = page.titleItem!!

        page.onTitleClick(title)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2026, 11, 14)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        HomeStart.until { page.viewModel.podcasts.value?.size == 2 }
        assertEquals(listOf("City Talk, Monday", "The Morning Crew, Monday"), page.viewModel.podcasts.value!!.map { it.getTheTitle() })
        assertEquals("Monday, 14 December", title.title.value)

        page.onTitleClick(title)
        assertEquals(3, page.viewModel.podcasts.value!!.size)
        assertEquals("Listen Back", title.title.value)
    }
}
