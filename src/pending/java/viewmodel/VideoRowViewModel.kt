package viewmodel

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.articles.ArticleItem
import mvvm.BaseViewModel

/**
 * A large video row of a feed; a tap plays the video.
 */
class VideoRowViewModel : BaseViewModel<VideoRowViewModel.Callback>() {

    interface Callback : BaseViewModel.Callback {
        fun onVideoClicked(item: ArticleItem)
    }

    var item: ArticleItem? = null
    val title = MutableLiveData<String>()
    val subTitle = MutableLiveData<String>()
    val imageUrl = MutableLiveData<String>()

    fun bind(article: ArticleItem) {
        item = article
        title.value = article.title
        subTitle.value = article.getDateTime(" | ")
        imageUrl.value = article.featuredImageUrl
    }

    fun onClick() {
        item?.let { view?.onVideoClicked(it) }
    }
}
