/*
 * Shows one podcast series as a vertical feed driven by SeriesDetailFragmentVM. onAttach looks the
 * series up from an id in the fragment arguments, so it is ready when onCreateView passes it to
 * the view model with the session preferences. The view model publishes podcasts to a LiveData
 * observer and calls back through SeriesDetailView to show the filter/sort dialog or notification
 * banner, refresh the header row, or close. Dismissing the dialog restarts the feed with the
 * chosen sort, and subscription state from RevenueCatManager sets the trial-offer flag and redraws
 * the list.
 */
package com.bellavex.view.fragment.home.podcasts.series

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import observer.LiveDataObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragments.BaseItemFragment
import com.bellavex.App as AppInstance
import com.bellavex.model.api.Api
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.podcasts.FilterSortInfo
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.home.LayoutFadeOutListener
import com.bellavex.view.adapter.feed.FeedAdapter
import com.bellavex.view.fragment.home.podcasts.FilterSortDialogFragment
import com.bellavex.viewmodel.fragment.home.podcasts.series.SeriesDetailFragmentVM
import com.revenuecat.purchases.CustomerInfo
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import app.binding.SeriesDetailBinding
import ie.communicorp.bellavex.R
import logging.logDebug

class SeriesDetailFragment : BaseItemFragment(), SeriesDetailFragmentVM.SeriesDetailView, DialogInterface.OnDismissListener
{

//-----------------------------------------------
// Companion
//-----------------------------------------------

    companion object
    {
        // CONSTANTS
        private const val INITIAL_POSITION = 0
    }


//-----------------------------------------------
// Vars
//-----------------------------------------------

    lateinit var viewModel: SeriesDetailFragmentVM
    private lateinit var binding: SeriesDetailBinding

    // Null when there are no arguments or SeriesRepo has nothing for the id; it is handed to
    // initSeries as it is.
    var series: SeriesItem? = null
    var adapter: FeedAdapter? = null


//-----------------------------------------------
// Lifecycle
//-----------------------------------------------

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        val args = arguments

        args?.let {
            // SeriesFragment writes the id under this key, using -1 when its item has no id.
            series = SeriesRepo.getSeries(it.getInt("intent_series"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        logDebug("onCreateView()")
        // Inflate
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_series_detail, container, false)
        // VM
        viewModel = ViewModelProvider(this).get(SeriesDetailFragmentVM::class.java)
        // The view model comes from ViewModelProvider(this), so it is scoped to this fragment and
        // reports back to it through this reference.
        viewModel.podcastSeriesNavigator = this
        viewModel.initSeries(AppInstance.session?.preferences, series)
        binding.lifecycleOwner = viewLifecycleOwner
        // Adapter
        adapter = FeedAdapter(this, viewModel, Player, DownloadManager, PodcastDownloadRepo.permissionRational)
        binding.recyclerView.adapter = adapter
        // Layout manager
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // Observers
        viewModel.podcasts.observe(viewLifecycleOwner, LiveDataObserver(this, LiveDataObserver.SERIES_DETAIL_FRAGMENT_LISTENER_STACK))
        // Paywall state
      RevenueCatManager.customerInfo.observe(viewLifecycleOwner, { value: CustomerInfo? ->
        val hasPaywallAndEntitlement = value?.entitlements?.get(series?.entitlement?.externalId ?: "")

        // True only when CustomerInfo is present, holds an entitlement under the series'
        // entitlement external id, and that entitlement is active; a missing step at any point
        // gives false.
        val autoRenew = hasPaywallAndEntitlement?.isActive ?: false
        // For example, paywall true and an inactive entitlement give true, while paywall null or
        // false always gives false, whatever the subscription.
        viewModel.hasTrialOffer.value = series?.paywall == true && !autoRenew

        // The whole list is rebound because the flag is not tied to one row position.
        adapter?.notifyDataSetChanged()


      })
        // Return root view
        return binding.root
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // binding is only assigned in onCreateView, so onDestroy can run before it exists; the
        // check avoids reading an uninitialised lateinit.
        if (::binding.isInitialized)
        {
            // Clears the adapter's lifecycle owner and detaches it from the RecyclerView, so
            // neither keeps the other referenced after the fragment is gone.
            adapter?.lifecycleOwner = null
            binding.recyclerView.adapter = null
        }
    }


//-----------------------------------------------
// Listeners
//-----------------------------------------------

  override fun onDismiss(dialog: DialogInterface?)
  {
        // The chosen filter is read back from viewModel.filterSortInfo rather than from the
        // dialog. A popular sort restarts the feed from the popular URL, and anything else uses
        // the latest URL. Nothing happens when the view model has no series.
        viewModel.logDebug("updatePodcastItems()")
        val filterSortInfo = viewModel.filterSortInfo
        viewModel.logDebug("filterSortInfo: $filterSortInfo")
        viewModel.series?.let {
            if (filterSortInfo.sortPopular) viewModel.startFeed(Api.getPodcastsBySeriesPopularFeedUrl(it))
            else viewModel.startFeed(Api.getPodcastsBySeriesLatestFeedUrl(it))
        }
    }


//-----------------------------------------------
// Podcast series interface
//-----------------------------------------------

    override fun setNotificationEnabled(enabled: Boolean)
    {
        val activity = activity
        // The banner views belong to HomeActivity, so the call is ignored under any other host.
        if(activity != null && activity is HomeActivity)
        {
            // Setup notification banner
            val notificationAlerts = activity.binding.notificationAlerts
            // Show banner
            if (notificationAlerts.visibility == View.GONE)
            {
                activity.binding.ivNotificationBell.setImageResource(if (enabled) R.drawable.ic_notification_bell else R.drawable.ic_notification_bell_off)
                activity.binding.tvNotificationBellMsg.text = notificationAlerts.resources.getString(if (enabled) R.string.notification_banner_on else R.string.notification_banner_off)
                // Starts fully transparent and fades in over 500 ms, with LayoutFadeOutListener
                // attached to the same view.
                notificationAlerts.alpha = 0f
                notificationAlerts.visibility = View.VISIBLE
                notificationAlerts.animate().alpha(1f).setDuration(500).setListener(LayoutFadeOutListener(notificationAlerts))
            }
        }
    }

    override fun onNotificationUpdated()
    {
        // Only the first row is rebound, the one the notification state applies to.
        adapter?.notifyItemChanged(INITIAL_POSITION)
    }

    override fun showFilterSort(titleItem: TitleItem?, filterSortInfo: FilterSortInfo)
    {
        // Show dialog
        FilterSortDialogFragment().let { dialog ->
            dialog.arguments = Bundle().apply { putSerializable("intent_filter_sort_info", filterSortInfo) }
            // filterSortInfo travels to the dialog serialised in its arguments, and the dialog is
            // shown through this fragment's child fragment manager.
            dialog.show(childFragmentManager, dialog.tag)
        }
    }

    override fun showLoadError()
    {
        logDebug("showLoadError()")
    }

    override fun onClose()
    {
        logDebug("onClose()")
        activity?.let {
            // Only a BaseActivity host can pop the top fragment; under any other host the close is
            // ignored.
            if (it is BaseActivity) it.removeFragmentOnTop2()
        }
    }


//-----------------------------------------------
// MVVM
//-----------------------------------------------

    override fun bindViewModel(vm: SeriesDetailFragmentVM)
    {
        // Exposes the view model to the layout's data-binding expressions.
        binding.limitedLiveData = vm
    }
}
