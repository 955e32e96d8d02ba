/*
 * Shows one publisher's stack list with purchase controls. onAttach resolves the publisher from
 * the id in the arguments. onCreateView then binds that publisher to the view model, fills a
 * vertical list through StackAdapter, and observes the publisher's stack items and the RevenueCat
 * customer info. The view model calls back through the PodcastNetworkView methods, which pop the
 * back stack, open a subscription dialog or share the publisher. onAttach must run before
 * onCreateView, since its lookup result is what gets bound.
 */
package com.bellavex.view.fragment.home.podcasts.publishers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel as h0_2
import androidx.lifecycle.ViewModelProviders as k0_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.offering.OfferingRepo
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.publishers.PublisherRepo
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.share.ShareManager
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.adapter.stacks.StackAdapter
import com.bellavex.view.fragment.home.podcasts.subscription.PodcastSubscriptionDialogFragment
import com.bellavex.viewmodel.fragment.home.podcasts.publishers.PodcastNetworkFragmentVM
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import app.binding.FragmentPodcastNetworkBinding
import app.fragments.BaseItemFragment
import ie.communicorp.bellavex.R
import app.events.CallbackObserver

class PodcastNetworkFragment : BaseItemFragment(), PodcastNetworkFragmentVM.PodcastNetworkView {

    lateinit var viewModel: PodcastNetworkFragmentVM
    lateinit var binding: FragmentPodcastNetworkBinding

    private var publisherItem: PublisherItem? = null

    companion object {
        const val PUBLISHER = "intent_publisher"
        /**
         * Default read when the arguments lack the key; the publisher list screen sends -1, not 0,
         * for a publisher with no id.
         */
        private const val NO_ID = 0
    }

    var adapter: StackAdapter? = null

    override fun bindViewModel(vm: h0_2) {
        binding.setViewModel(vm as PodcastNetworkFragmentVM)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { bundle ->
            publisherItem = PublisherRepo.getItem(bundle.getInt(PUBLISHER, NO_ID))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_podcast_network, container, false)
        val vm = k0_2.of(this).get(PodcastNetworkFragmentVM::class.java)
        // The fragment becomes the view model's view before bindPublisher runs.
        vm.view = this
        viewModel = vm
        viewModel.bindPublisher(publisherItem, OfferingRepo)
        binding.lifecycleOwner = viewLifecycleOwner

        adapter = StackAdapter(activity as AppCompatActivity, viewLifecycleOwner, Player, DownloadManager, PodcastDownloadRepo.permissionRational, this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // Nothing is observed when publisherItem or its stackItems is null.
        publisherItem?.stackItems?.observe(viewLifecycleOwner, CallbackObserver(this, 1))
        // Every customer info emission makes the view model recompute purchase state, delivered
        // while the view lifecycle is at least started and removed when the view is destroyed.
        RevenueCatManager.customerInfo.observe(viewLifecycleOwner) {
            viewModel.refreshPurchaseState()
        }

        return binding.root
    }

    override fun onPurchaseClick() {
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onPurchaseSuccess() {
        // Does nothing unless the host is a HomeActivity and a publisher was resolved.
        val activity = activity as? HomeActivity
        if (activity != null) {
            publisherItem?.let {
                val fragment = PodcastSubscriptionDialogFragment().apply {
                    val bundle = Bundle().apply {
                        // This fragment's own arguments carry an Int id, but the dialog gets the
                        // whole PublisherItem serialized under the same key.
                        putSerializable(PUBLISHER, it)
                    }
                    arguments = bundle
                }
                fragment.show(activity.supportFragmentManager, fragment.tag)
            }
        }
    }

    override fun onRestoreClick() {
        publisherItem?.let { ShareManager.share(it) }
    }
}
