/*
 * Shows the liked stations as a vertical list with a banner above it. onCreateView inflates the
 * binding, creates an ItemsViewModel, initialises it with LikedItemsRepo.stations and builds an
 * ItemAdapter. It then observes the view model's items and passes only the StationItem entries on
 * to the adapter. Unliking an item opens an UnlikeDialogFragment as a child fragment, with the
 * item in the dialog's arguments. This fragment is also a dialog dismiss listener, but it does
 * nothing on dismissal.
 */
package com.bellavex.view.fragment.home.liked.stations

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.model.BaseItem
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.like.likeditems.LikedItemsRepo
import com.bellavex.model.stations.StationItem
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import databinding.LikedStationsBinding
import app.fragments.BaseItemFragment
import ie.communicorp.bellavex.R
import items.ItemsViewModel
import app.list.ItemAdapter
import logging.logFine
import app.ui.unlike.UnlikeDialogFragment

class LikedStationsFragment(
) : BaseItemFragment(), ItemsViewModel.Listener, DialogInterface.OnDismissListener {

    //region view model & data binding
    private lateinit var viewModel: ItemsViewModel
    private lateinit var binding: LikedStationsBinding
    //endregion

    private var adapter: ItemAdapter? = null

    //region override functions
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The binding is assigned first because bindViewModel writes binding.viewModel, and
        // reading a lateinit property before it is assigned throws.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_liked_stations, container, false)

        // create view model
        viewModel = ViewModelProvider(this).get(ItemsViewModel::class.java)

        // initialise view model
        viewModel.init(this, LikedItemsRepo.stations)

        // bind view model
        (viewModel.getSubClass() as ItemsViewModel.Listener?)?.bindViewModel(viewModel)

        // set lifecycle on binding
        binding.lifecycleOwner = viewLifecycleOwner

        // create and set the list adapter
        adapter = ItemAdapter(
                activity as AppCompatActivity,
                this,
                false,
                Player,
                DownloadManager,
                PodcastDownloadRepo.permissionRational,
                this
        )
        binding.rvItems.adapter = adapter

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvItems.layoutManager = layoutManager

        // Each emission rebuilds the list from scratch and keeps the original order. For example,
        // [station A, podcast P, station B] becomes [A, B]. An empty list, or one with no
        // stations, gives the adapter an empty list.
        viewModel.items.observe(viewLifecycleOwner, Observer { items ->

            // keep only the station items
            val stationsInstances = ArrayList<BaseItem>()
            items.forEach {
                if (it is StationItem) stationsInstances.add(it)
            }

            adapter?.setItems(stationsInstances)
        })

        //region banner
        showBanner(binding.llBanner)
        //endregion

        // return layout view
        return binding.root
    }

    /**
     * Dismissing a dialog triggers nothing here, so the list changes only through later emissions
     * of viewModel.items.
     */
    override fun onDismiss(di: DialogInterface) {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check covers a fragment destroyed before onCreateView ever ran. Clearing the adapter
        // drops the RecyclerView's reference to it.
        if (::binding.isInitialized) {
            binding.rvItems.adapter = null
        }
    }

    override fun bindViewModel(vm: ViewModel) {
        // The cast throws ClassCastException for any view model that is not an ItemsViewModel.
        binding.viewModel = vm as ItemsViewModel
    }
    //endregion

    override fun onItemLike(baseItem: BaseItem) {}

    override fun onItemUnlike(baseItem: BaseItem) {
        logFine(this, "onUnLikeClick(2)")
        val dialog = UnlikeDialogFragment()
        val bundle = Bundle()
        // The dialog must read the item back under the same "item" key. putSerializable only
        // accepts a Serializable, so BaseItem has to implement it.
        bundle.putSerializable("item", baseItem)
        dialog.arguments = bundle
        // Showing the dialog through childFragmentManager ties it to this fragment rather than to
        // the activity.
        dialog.show(childFragmentManager, dialog.tag)
    }
}
