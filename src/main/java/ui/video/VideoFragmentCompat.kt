package ui.video

import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.categories.CategoryRepo

/** The video categories the pager shows, as CategoryRepo.getFeedCategoryItems() gives them. */
internal val CategoryRepo.feedCategoryItems: List<CategoryItem>
    get() = getFeedCategoryItems()
