package showdetail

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
import app.download.DownloadRequest
import app.show.feed.ShowDetailViewModel
import app.ui.podcasts.FeedUpdateObserver
import binding.FragmentShowDetailPageBinding
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.showdetail.ShowDetailRepo
import com.bellavex.view.adapter.feed.FeedAdapter
import com.bellavex.view.adapter.radio.ShowDetailPagerAdapter.ShowDetailTab
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R

/**
 * One tab of a show's page: the list under "intent_position" (a ShowDetailTab value) of the show
 * ShowDetailRepo holds. Taps go through ShowDetailViewModel back to this page.
 */
class ShowDetailPageFragment : BaseItemFragment() {

    lateinit var binding: FragmentShowDetailPageBinding
    lateinit var viewModel: ShowDetailViewModel
    var feedAdapter: FeedAdapter? = null

    /**
     * The view model's listener. Kept apart from the fragment, whose own onPodcastSelected takes a
     * nullable list.
     */
    private val listener = object : ShowDetailViewModel.ShowDetailViewModelListener {
        override fun bindViewModel(vm: ViewModel) {
            binding.executePendingBindings()
        }

        override fun onNavigationItemClicked(item: DownloadRequest) {}

        override fun onPodcastClicked(podcastItem: PodcastItem) = onPodcastClick(podcastItem)

        override fun onPodcastSelected(podcastItem: PodcastItem, items: List<PodcastItem>) =
            this@ShowDetailPageFragment.onPodcastSelected(podcastItem, items)

        override fun onTitleClicked(item: TitleItem) = onTitleClick(item)

        override fun onButtonClicked(item: ButtonItem) {}

        override fun onTitleActionClicked(item: TitleItem) = onTitleAction(item)

        override fun onSeriesClicked(seriesItem: SeriesItem) = onItemClicked(seriesItem)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show_detail_page, container, false)
        viewModel = ViewModelProvider(this)[ShowDetailViewModel::class.java]
        viewModel.view = listener
        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = FeedAdapter(this, viewModel, Player, DownloadManager, PodcastDownloadRepo.permissionRational)
        feedAdapter = adapter
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // The tab picks which of the show's lists this page shows; an unknown value shows podcasts.
        val items = when (ShowDetailTab.map[arguments?.getInt("intent_position") ?: 0]) {
            ShowDetailTab.SERIES -> ShowDetailRepo.series
            ShowDetailTab.PELNEFEN -> ShowDetailRepo.pelneFen
            else -> ShowDetailRepo.podcasts
        }
        items.observe(viewLifecycleOwner) { viewModel.items.value = it }
        items.observe(viewLifecycleOwner, FeedUpdateObserver(this, 2))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        feedAdapter?.lifecycleOwner = null
        binding.recyclerView.adapter = null
    }
}
