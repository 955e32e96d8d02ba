/*
 * Builds the podcast home screen by inflating a data-bound layout, attaching a StacksViewModel and
 * showing the podcast stack in a vertical RecyclerView through a StackAdapter. The fragment
 * registers itself as the view model's view and at once calls its own onViewModelReady, which only
 * invalidates the binding. Stack updates are observed against the view lifecycle, and the adapter
 * is detached when the fragment is destroyed.
 */
package podcast.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders as k0_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentPodcastHomeBinding
import app.fragments.BaseItemFragment
import logging.DebugManager as SdkUtils
import app.stack2.StackObserver
import com.bellavex.model.banners.BannerRepo
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.stacks.podcast.PodcastStackRepo
import com.bellavex.view.adapter.stacks.StackAdapter
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R
import ui.stacks.StacksViewModel
import ui.stacks.StacksViewModel.StacksCallbacks

class PodcastHomeFragment : BaseItemFragment(), StacksCallbacks, DialogInterface.OnDismissListener {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private lateinit var binding: FragmentPodcastHomeBinding
    private lateinit var viewModel: StacksViewModel
    lateinit var adapter: StackAdapter
    override fun onViewModelReady(viewModel: StacksViewModel) {
        binding.invalidateAll()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be assigned before onViewModelReady runs a few lines below, because
        // that callback reads the lateinit binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_podcast_home, container, false)

        // The view model is scoped to the fragment, so it outlives view recreation, while the
        // observer below is tied only to the view's lifecycle.
        viewModel = k0_2.of(this).get(StacksViewModel::class.java)
        viewModel.view = this
        SdkUtils.logDebug(viewModel, "init()")
        (viewModel.view as StacksCallbacks?)?.onViewModelReady(viewModel)
        viewModel.stackItems = PodcastStackRepo.podcastStack
        binding.lifecycleOwner = viewLifecycleOwner
        // The banner slot receives a child FragmentManager only when BannerRepo.enabled is true,
        // and null otherwise.
        adapter = StackAdapter(activity as AppCompatActivity, viewLifecycleOwner, Player, DownloadManager, PodcastDownloadRepo.permissionRational,
            this, if (BannerRepo.enabled) this.childFragmentManager else null, this
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Using viewLifecycleOwner removes the observer with the view, which avoids duplicate
        // observers when the view is recreated.
        viewModel.stackItems.observe(this.viewLifecycleOwner, StackObserver(this, 1))

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a destroy without onCreateView having run, where reading the lateinit
        // would throw.
        if (::binding.isInitialized) {
            binding.recyclerView.adapter = null
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {}
    override fun onResume() {
        super.onResume()
    }
}
