package viewmodel

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.articles.ArticleItem

/**
 * A large video row of a feed: title, date line and image of the video article; a tap reports
 * the video.
 */
class VideoRowViewModel : BaseViewModel<VideoRowViewModel.Callback>() {

    interface Callback : BaseViewModel.Callback {
        fun onVideoClicked(item: ArticleItem)
    }

    var item: ArticleItem? = null

    val title = MutableLiveData<String?>()
    val subTitle = MutableLiveData<String?>()
    val imageUrl = MutableLiveData<String?>()

    fun bind(item: ArticleItem) {
        this.item = item
        title.value = item.title
        subTitle.value = item.getDateTime(" | ")
        imageUrl.value = item.featuredImageUrl
    }

    fun onClick() {
        item?.let { view?.onVideoClicked(it) }
    }
}
