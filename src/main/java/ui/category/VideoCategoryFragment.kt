package ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragments.BaseItemFragment
import binding.FragmentVideoCategoryBinding
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.live.LiveItem
import com.bellavex.model.live.LiveRepo
import com.bellavex.view.adapter.feed.FeedAdapter
import com.bellavex.viewmodel.fragment.home.video.videocategory.VideoCategoryFragmentVM
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R
import observer.LiveDataObserver
import observers.QueueObserver

/**
 * One page of the video tab: the videos of the category under "intent_category". The category
 * with id -1 is "all videos" and also shows the live item on top while it is live.
 */
class VideoCategoryFragment : BaseItemFragment(), VideoCategoryFragmentVM.VideoCategoryView {

    lateinit var binding: FragmentVideoCategoryBinding
    lateinit var viewModel: VideoCategoryFragmentVM
    var item: CategoryItem = CategoryItem()
    var adapter: FeedAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (arguments?.getSerializable("intent_category") as? CategoryItem)?.let { item = it }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_category, container, false)
        viewModel = ViewModelProvider(this)[VideoCategoryFragmentVM::class.java]
        viewModel.view = this
        binding.lifecycleOwner = viewLifecycleOwner

        adapter = FeedAdapter(this, viewModel, Player, DownloadManager, PodcastDownloadRepo.permissionRational)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        viewModel.videos.observe(viewLifecycleOwner, LiveDataObserver(this, LiveDataObserver.VIDEO_CATEGORY_FRAGMENT_LISTENER_STACK))
        // Only "all videos" follows the live item.
        if (item.id == -1) LiveRepo.liveItem.observe(viewLifecycleOwner, QueueObserver(this, 3))

        viewModel.loadCategory(item)
        return binding.root
    }

    override fun bindViewModel(vm: ViewModel) {
        binding.executePendingBindings()
    }

    /**
     * "All videos" polls the live feed while it shows, and stops it when it no longer does.
     */
    override fun onResume() {
        super.onResume()
        if (item.id == -1) LiveRepo.startLiveFeed()
    }

    override fun onPause() {
        super.onPause()
        if (item.id == -1) LiveRepo.clearDown()
    }

    override fun openLive(item: LiveItem) = onLive(item)

    override fun openArticle(item: ArticleItem) = onItemClicked(item)

    /**
     * The view model names no article when it asks, so there is nothing to hand to a share sheet.
     */
    override fun shareArticle() {}

    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.lifecycleOwner = null
        binding.recyclerView.adapter = null
    }
}
