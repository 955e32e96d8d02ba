package viewmodel

import com.bellavex.model.categories.CategoryItem
import com.bellavex.view.adapter.podcasts.CategoryClickListener
import mvvm.BaseViewModel

/**
 * The grid of podcast categories in a feed; a tapped category goes to the row's holder.
 */
class PodcastListRowViewModel : BaseViewModel<PodcastListRowViewModel.Callback>(), CategoryClickListener {

    interface Callback : BaseViewModel.Callback {
        fun onCategoryClicked(item: CategoryItem)
    }

    override fun onCategoryClick(categoryItem: CategoryItem) {
        view?.onCategoryClicked(categoryItem)
    }
}
