package viewmodel

import com.bellavex.model.categories.CategoryItem
import com.bellavex.view.adapter.podcasts.CategoryClickListener

/**
 * A grid row of podcast categories; a tap in the grid is passed on to the row's view.
 */
class PodcastListRowViewModel : BaseViewModel<PodcastListRowViewModel.Callback>(), CategoryClickListener {

    interface Callback : BaseViewModel.Callback {
        fun onCategoryClicked(item: CategoryItem)
    }

    override fun onCategoryClick(categoryItem: CategoryItem) {
        view?.onCategoryClicked(categoryItem)
    }
}
