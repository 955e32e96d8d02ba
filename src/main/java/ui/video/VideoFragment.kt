/*
 * Hosts the video screen: a LiveFragment view model attached to the Player object, and scrollable
 * tabs over a pager of feed categories. onCreateView wires the model first and then the pager.
 * notifyContentReady, a LiveFragmentCallbacks hook, later binds the media route button in the
 * pager layout.
 */
package ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.binding.VideoFragmentBinding
import app.feed.adapter.CategoryPagerAdapter
import app.fragments.HomeNavFragment
import app.viewmodel.LiveFragment
import com.bellavex.model.categories.CategoryRepo
import com.google.android.material.tabs.TabLayout
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R

class VideoFragment : HomeNavFragment(), LiveFragment.LiveFragmentCallbacks {

    lateinit var binding: VideoFragmentBinding

    override fun bindViewModel(viewModel: ViewModel) {
        binding.setViewModel(viewModel as LiveFragment)
    }

    override fun notifyContentReady() {
        bindMediaRouteButton(binding.pagerLayout.mediaRouteButton)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video, container, false, null)
        val viewModel = ViewModelProviders.of(this)[LiveFragment::class.java]

        // Host self

        viewModel.apply {
            view = this@VideoFragment
            // Attaches the player under the video title before onViewModelReady is signalled. The
            // remaining four arguments are passed as null.
            attachPlayer(getString(R.string.video_title), Player, null, null, null, null)
            onViewModelReady()
        }

        binding.apply {
            lifecycleOwner = this@VideoFragment

            with(pagerLayout.VideoPager) {
                // Uses childFragmentManager because the category pages are fragments nested inside
                // this one.
                adapter = CategoryPagerAdapter(childFragmentManager, CategoryRepo.feedCategoryItems)
                pagerLayout.tabs.tabMode = TabLayout.MODE_SCROLLABLE
                // Must follow setting the adapter: setupWithViewPager builds one tab per adapter
                // page, using its page title.
                pagerLayout.tabs.setupWithViewPager(pagerLayout.VideoPager)
                //Show the first page
                pagerLayout.VideoPager.setCurrentItem(0, false)
            }
        }

        return binding.root
    }

    /**
     * Both overrides only delegate to HomeNavFragment.
     */
    override fun onNavigateBack() {
        super.onNavigateBack()
    }

    override fun onRetry() {
        super.onRetry()
    }
}
