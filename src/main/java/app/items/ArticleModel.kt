/*
 * Holds one article and the observable title, author, date, summary, image, category and favourite
 * values that a bound view reads. Clicks go back through ArticleListener, which receives the
 * article item itself.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.articles.ArticleItem
import viewmodel.BaseViewModel

class ArticleModel : BaseViewModel<ArticleModel.ArticleListener>() {

    interface ArticleListener : BaseViewModel.BaseView<ArticleModel> {
        fun onArticleClicked(article: ArticleItem)
    }

    var article: ArticleItem? = null
    val articleTitle = u<String>()
    val articleAuthor = u<String>()
    val articleDate = u<String>()
    val articleSummary = u<String>()
    val articleImageUrl = u<String>()
    val articleCategory = u<String>()
    val articleFavorite = u<Boolean>()

}
