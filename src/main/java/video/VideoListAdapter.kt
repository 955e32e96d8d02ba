package video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.q_2
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoRowBinding
import app.feed.adapter.VideoViewHolder
import app.items.ArticleViewModel
import com.bellavex.model.articles.ArticleItem
import com.bellavex.view.adapter.feed.FeedItemListener
import com.bumptech.glide.Glide

/**
 * The videos of a feed's horizontal video row, one row_video each; taps go to the listener.
 */
class VideoListAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    private val listener: FeedItemListener?
) : ListAdapter<ArticleItem, RecyclerView.ViewHolder>(VideoDiffCallback()) {

    class VideoDiffCallback : DiffUtil.ItemCallback<ArticleItem>() {
        override fun areItemsTheSame(oldItem: ArticleItem, newItem: ArticleItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ArticleItem, newItem: ArticleItem) = oldItem == newItem
    }

    /**
     * A null id falls back to the position.
     */
    override fun getItemId(position: Int) = getItem(position).id?.toLong() ?: position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VideoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.lifecycleOwner = lifecycleOwner
        return VideoViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoHolder = holder as VideoViewHolder
        val viewModel = ArticleViewModel().apply { bindArticle(getItem(position)) }
        viewModel.view = videoHolder
        videoHolder.binding.lifecycleOwner = lifecycleOwner
        videoHolder.binding.setViewModel(viewModel)
        videoHolder.binding.executePendingBindings()
        videoHolder.listener = listener
    }

    /**
     * A recycled row keeps no link to the old video or screen.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val videoHolder = holder as VideoViewHolder
        videoHolder.listener = null
        videoHolder.binding.lifecycleOwner = null
        val context = videoHolder.binding.root.context
        if (!q_2.p(context)) Glide.with(context).clear(videoHolder.binding.image)
    }
}
