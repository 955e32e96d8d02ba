/*
 * Gives a category screen a view model whose listener can be told to close, and exposes the
 * repository's category item list as LiveData.
 */
package app.category

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.categories.CategoryRepo
import viewmodel.BaseViewModel

class CategoryViewModel: BaseViewModel<CategoryViewModel.Listener>() {

    interface Listener: BaseViewModel.BaseView<CategoryViewModel> {
        fun close()
    }

    val categoryItems: MutableLiveData<List<CategoryItem>> = CategoryRepo.categoryItems

}
