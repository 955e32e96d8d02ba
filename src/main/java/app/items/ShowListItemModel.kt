/*
 * Holds one show list entry for a row; it is null until assigned.
 */
package app.items

import com.bellavex.model.shows.ShowListItem
import viewmodel.BaseViewModel

class ShowListItemModel : BaseViewModel<Any>() {

    var showListItem: ShowListItem? = null

}
