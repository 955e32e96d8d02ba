/*
 * Exposes one article's title, date-time and image URL as LiveData for a list row, and passes a
 * click on the row to the attached listener together with that article.
 */
package app.items

import androidx.lifecycle.MutableLiveData
import logging.DebugManager as SdkUtils
import com.bellavex.model.articles.ArticleItem
import viewmodel.BaseViewModel

class ArticleViewModel : BaseViewModel<ArticleViewModel.ArticleListener>() {
    val title: MutableLiveData<String> = MutableLiveData()
    val dateTime: MutableLiveData<String> = MutableLiveData()
    val featuredImageUrl: MutableLiveData<String> = MutableLiveData()
    /**
     * Set only by bindArticle and read by onArticleClick.
     */
    lateinit var articleItem: ArticleItem

    fun bindArticle(article: ArticleItem) {
        articleItem = article
        title.value = article.title
        featuredImageUrl.value = article.featuredImageUrl
        dateTime.value = article.getDateTime(" | ")
    }

    fun onArticleClick() {
        SdkUtils.logDebug(this, "onClick()")
        // Does nothing when no view is attached, and throws if bindArticle has not yet set
        // articleItem.
        view?.openArticle(articleItem)
    }

    interface ArticleListener : BaseView<ArticleViewModel> {
        fun openArticle(articleItem: ArticleItem)
    }
}
