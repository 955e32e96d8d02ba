package viewmodel

import com.bellavex.model.articles.ArticleListItem

/**
 * A row holding a horizontal list of videos; the nested list's own adapter handles the taps.
 */
class VideoListRowViewModel : BaseViewModel<BaseViewModel.Callback>() {

    var item: ArticleListItem? = null
}
