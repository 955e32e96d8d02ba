/*
 * Applies the date picked in the dialog that PelneFenFragment opens. It turns the date into the
 * title text on the shared TitleItem, flags the date filter as active, and replaces the view
 * model's podcasts with the feed items for that day.
 */
package app.pelnefen

import android.app.DatePickerDialog
import android.widget.DatePicker
import logging.DebugManager as SdkUtils
import com.bellavex.model.misc.TitleItem
import java.text.SimpleDateFormat

class DateSetListener(@JvmField val titleItem: TitleItem, @JvmField val fragment: PelneFenFragment) :
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val title = titleItem.title
        val viewModel = fragment.viewModel
        // DatePicker months count from zero, so month 2 with day 5 becomes "03" and "05" after
        // padding. That gives a year-03-05 string, which the yyyy-MM-dd SimpleDateFormat can
        // parse.
        var monthStr = (month + 1).toString()
        var d = dayOfMonth.toString()
        d = d.padStart(2, '0')
        monthStr = monthStr.padStart(2, '0')
        val y_m_d = "$year-$monthStr-$d"
        val date = SimpleDateFormat("yyyy-MM-dd").parse(y_m_d)
        val title_text = SimpleDateFormat("EEEE, d MMMM").format(date)


        title.value = title_text

        // Marks the date filter as active, so the next title click in PelneFenFragment clears it
        // instead of opening the picker.
        titleItem.filterByDateReset.value = true

        SdkUtils.logDebug(fragment, "titleItem: $titleItem")
        monthStr = (month + 1).toString()
        d = dayOfMonth.toString()
        SdkUtils.logDebug(viewModel, "setFilterDate()")
        SdkUtils.logDebug(viewModel, "Date set $year-$monthStr-$d")

        monthStr = monthStr.padStart(2, '0')
        d = d.padStart(2, '0')

        val date2 = "$year-$monthStr-$d"

        val itemsByDate = viewModel.podcastsFeed.getItemsByDate(date2)

        viewModel.podcasts.value = (itemsByDate)
    }
}
