/*
 * View model for choosing categories: each select or deselect of a CategoryItem recomputes
 * allSelected and hasSelection from CategoryRepo, and updateCategories raises loading before
 * sending the user's categories, with CategoryCallback kind 0 clearing loading and then closing
 * the view or reporting completion according to closeRequested.
 */
package app.categories

import androidx.lifecycle.MutableLiveData as u
import logging.DebugManager as SdkUtils
import viewmodel.BaseViewModel
import com.bellavex.model.BaseItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.categories.CategoryRepo
import com.bellavex.model.user.ShuffleUser
import com.bellavex.model.user.User
import account.ShuffleUserBase
import ui.choice.SelectionListener

class CategoriesViewModel : BaseViewModel<CategoriesViewModel.CategoriesListener>(), SelectionListener {

    interface CategoriesListener : BaseViewModel.BaseView<CategoriesViewModel> {
        fun close()
        fun onUpdateDone()
    }

    val closeRequested = u<Boolean>()

    val hasSelection = u<Boolean>()
    val allSelected = u<Boolean>()
    val loading = u<Boolean>()

    val categoryItems: u<List<CategoryItem>> = CategoryRepo.categoryItems

    /**
     * Items of any other BaseItem type are ignored; with 2 categories selected hasSelection
     * becomes true, and with 0 it becomes false.
     */
    override fun onItemSelected(item: BaseItem) {
        if (item is CategoryItem) {
            allSelected.setValue(CategoryRepo.allSelected())
            hasSelection.setValue(CategoryRepo.countSelected() > 0)
        }
    }

    fun updateCategories(user: ShuffleUserBase) {
        SdkUtils.logDebug(this, "updateCategoriesWithAPI()")

        loading.setValue(true) //flip on loading
        // The cast throws ClassCastException for any ShuffleUserBase that is not a ShuffleUser,
        // and this happens after loading has already been set to true.
        User.updateCategories(user as ShuffleUser, CategoryCallback(this, 0))
    }

    override fun onItemDeselected(item: BaseItem) {
        if (item is CategoryItem) {
            allSelected.setValue(CategoryRepo.allSelected())
            hasSelection.setValue(CategoryRepo.countSelected() > 0)
        }
    }
}
