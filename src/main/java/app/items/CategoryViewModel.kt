/*
 * Declares a category with its title, subtitle and image URL as LiveData; no method here sets
 * them, so they stay empty until assigned from outside.
 */
package app.items

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.categories.CategoryItem
import viewmodel.BaseViewModel

class CategoryViewModel : BaseViewModel<CategoryViewModel.CategoryListener>() {
    var category: CategoryItem? = null
    val title: MutableLiveData<String> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()
    val imageUrl: MutableLiveData<String> = MutableLiveData()

    interface CategoryListener : BaseView<CategoryViewModel> {
        fun onCategorySelected(item: CategoryItem)
    }
}
