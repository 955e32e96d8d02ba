package ui.video

import app.viewmodel.LiveFragment
import com.bellavex.model.categories.CategoryRepo
import com.bellavex.model.categories.CategoryItem

/** Hands the model to its attached view, which binds it to its layout. */
internal fun LiveFragment.onViewModelReady() {
    view?.onViewModelReady(this)
}

/** The categories the video pager shows, the first one standing for all. */
internal val CategoryRepo.feedCategoryItems: List<CategoryItem>
    get() = getFeedCategoryItems()
