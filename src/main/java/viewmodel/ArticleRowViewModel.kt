package viewmodel

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.articles.ArticleItem

/**
 * One article row of a feed: its title, date line and image; a tap reports the article.
 */
class ArticleRowViewModel : BaseViewModel<ArticleRowViewModel.Callback>() {

    interface Callback : BaseViewModel.Callback {
        fun onArticleClicked(item: ArticleItem)
    }

    var item: ArticleItem? = null

    val title = MutableLiveData<String?>()
    val subTitle = MutableLiveData<String?>()
    val imageUrl = MutableLiveData<String?>()

    fun onClick() {
        item?.let { view?.onArticleClicked(it) }
    }
}
