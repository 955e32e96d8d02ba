/*
 * Holds one category and its observable title, subtitle and description. CategoryListener is told
 * of items added or removed.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.BaseItem
import com.bellavex.model.categories.CategoryItem
import viewmodel.BaseViewModel

class CategoryModel : BaseViewModel<CategoryModel.CategoryListener>() {

    interface CategoryListener : BaseViewModel.BaseView<CategoryModel> {
        fun onItemAdded(item: BaseItem)
        fun onItemRemoved(item: BaseItem)
    }

    /**
     * This must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryItem: CategoryItem

    val title = u<String>()
    val subtitle = u<String>()
    val description = u<String>()


}
