/*
 * Wraps a category item, fixed at construction, together with an observable title.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.categories.CategoryItem
import viewmodel.BaseViewModel

class CategoryItemModel(val categoryItem: CategoryItem) : BaseViewModel<Any>() {

    val categoryTitle = u<String>()

}
