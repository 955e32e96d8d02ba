/*
 * Shows the followed podcast series in a two-column grid. onCreateView inflates the binding, gets
 * SubscriptionListViewModel, registers this fragment as its navigator, and loads the series list
 * from SeriesRepo. It then attaches a SeriesAdapter and a FeedUpdateObserver of type 0. Clicking a
 * series opens SeriesDetailFragment on top, passing the series id, and onDestroy detaches the
 * adapter.
 */
package app.ui.podcasts

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders as k0_2
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentPodcastFollowingBinding
import app.drm.DrmProvider
import app.feed.decoration.GridSpacingDecoration
import app.fragments.BaseItemFragment
import logging.DebugManager as SdkUtils
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.adapter.podcasts.SeriesAdapter
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import com.bellavex.viewmodel.fragment.home.podcasts.subscriptions.SubscriptionListViewModel
import ie.communicorp.bellavex.R

/**
 *
 * A fragment representing a list of Items.
 */
class SeriesFollowingFragment : BaseItemFragment(), DialogInterface.OnDismissListener,
    SubscriptionListViewModel.SubscriptionListNavigator {
    lateinit var binding: FragmentPodcastFollowingBinding
    lateinit var viewModel: SubscriptionListViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned before onViewModelReady below, because that callback calls
        // binding.invalidateAll() on this lateinit property.
        binding = DrmProvider.inflateBinding(inflater, "inflater", inflater, R.layout.fragment_podcast_following, container, false,
                null, "inflate(inflater, R.layo\u2026following, parent, false)") as FragmentPodcastFollowingBinding
        // ViewModelProviders.of(this) scopes the view model to this fragment, so a recreated view
        // gets the same instance while the fragment lives.
        viewModel = k0_2.of(this)
                .get(SubscriptionListViewModel::class.java)
        // The navigator must be set before the safe call two lines below, or onViewModelReady
        // would be silently skipped.
        viewModel.navigator = this
        SdkUtils.log(viewModel, "init()")
        // seriesList is replaced with the repo's list before the observer is attached further
        // down, so the observer watches this instance.
        viewModel.seriesList = SeriesRepo.getSeriesItems()
        viewModel.navigator?.onViewModelReady(viewModel)

        // Tying the binding to the view lifecycle stops its LiveData updates once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        val seriesAdapter = SeriesAdapter(
            this,
            viewModel
        )
        // Set the adapter
        binding.recyclerView.adapter = seriesAdapter
        // The grid uses two columns, and the decoration below is given the same count so its
        // spacing lines up with the grid.
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        // getDimension returns pixels as a float, and toInt truncates it. For example, 16.5
        // becomes 16.
        val spacingPixels = resources.getDimension(R.dimen.large_spacing)
                .toInt()
        val spacingDecoration = GridSpacingDecoration(
                2,
                spacingPixels
        )
        binding.recyclerView.addItemDecoration(spacingDecoration)
        // Each change resubmits SeriesRepo's selected series to seriesAdapter; the emitted list
        // itself is not used.
        viewModel.seriesList.observe(
                viewLifecycleOwner,
                FeedUpdateObserver(seriesAdapter, 0)
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check avoids UninitializedPropertyAccessException when onCreateView
        // never ran. Clearing the adapter drops the RecyclerView's reference to it.
        if (this::binding.isInitialized) {
            binding.recyclerView.adapter = null
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDismiss(dialog: DialogInterface) {
    }

    override fun onSeriesClicked(seriesItem: SeriesItem) {
        val activity = activity
        if (activity is BaseActivity) {
            val fragment: Fragment = SeriesDetailFragment()
            val bundle = Bundle()
            // A null series id is sent as -1.
            bundle.putInt("intent_series", seriesItem.id ?: -1)
            fragment.arguments = bundle
            // Only a BaseActivity host opens the detail screen. Any other host ignores the click.
            activity.addFragmentOnTop2(fragment)
        }
    }

    override fun onViewModelReady(viewModel: SubscriptionListViewModel) {
        binding.invalidateAll()
    }
}
