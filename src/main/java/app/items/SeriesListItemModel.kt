/*
 * Holds one series list entry for a row; it is null until assigned.
 */
package app.items

import com.bellavex.model.series.SeriesListItem
import viewmodel.BaseViewModel

class SeriesListItemModel : BaseViewModel<Any>() {

    var seriesListItem: SeriesListItem? = null

}
