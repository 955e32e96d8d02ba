package viewmodel

import com.bellavex.model.articles.ArticleListItem
import mvvm.BaseViewModel

/**
 * A horizontal row of videos in a feed; its own adapter reports the taps.
 */
class VideoListRowViewModel : BaseViewModel<BaseViewModel.Callback>() {
    var item: ArticleListItem? = null
}
