package app.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.categories.CategoryRepo
import com.bellavex.view.adapter.podcasts.CategoryClickListener

/**
 * The podcast categories page: the categories CategoryRepo holds, a tap on one opens its series,
 * the row after them opens every category.
 */
class PodcastCategoriesViewModel : ViewModel(), CategoryClickListener {

    interface PodcastCategoriesView {
        fun onStateChanged(viewModel: PodcastCategoriesViewModel)
        fun openAllCategories()
        fun openCategory(category: CategoryItem)
    }

    var view: PodcastCategoriesView? = null

    val categories: LiveData<List<CategoryItem>>
        get() = CategoryRepo.categoryItems

    fun init(view: PodcastCategoriesView) {
        this.view = view
        view.onStateChanged(this)
    }

    override fun onCategoryClick(categoryItem: CategoryItem) {
        view?.openCategory(categoryItem)
    }

    fun onAllCategoriesClick() {
        view?.openAllCategories()
    }
}
