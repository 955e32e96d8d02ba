/*
 * Holds one article list entry for a row; it stays null until a caller assigns it.
 */
package app.items

import com.bellavex.model.articles.ArticleListItem
import viewmodel.BaseViewModel

class ArticleListItemModel : BaseViewModel<Any>() {

    var articleList: ArticleListItem? = null

}
