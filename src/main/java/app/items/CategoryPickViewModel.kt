/*
 * Serves as the category click target for a list and passes each clicked category to the attached
 * view's openCategory; with no view attached, the click is dropped.
 */
package app.items

import com.bellavex.model.categories.CategoryItem
import com.bellavex.view.adapter.podcasts.CategoryClickListener
import viewmodel.BaseViewModel

class CategoryPickViewModel : BaseViewModel<CategoryPickViewModel.CategoryPickListener>(), CategoryClickListener {
    interface CategoryPickListener : BaseView<CategoryPickViewModel> {
        fun openCategory(item: CategoryItem)
    }

    override fun onCategoryClick(item: CategoryItem) {
        view?.openCategory(item)
    }
}
