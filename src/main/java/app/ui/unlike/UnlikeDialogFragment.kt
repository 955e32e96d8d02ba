/*
 * Bottom sheet that asks the user to confirm unliking an item. It reads a BaseItem from the "item"
 * argument and gives it to an ItemViewModel scoped to this fragment. It then sets the view model's
 * title from a string resource, replacing #TITLE# with the item's title. The fragment is the view
 * model's view, so the view model is attached to the layout through the bindViewModel callback.
 */
package app.ui.unlike

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.binding.FragmentUnLikeDialogBinding
import app.detail.ItemViewModel
import logging.DebugManager as SdkUtils
import com.bellavex.model.BaseItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.stations.StationItem
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.strings.StringRepo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ie.communicorp.bellavex.R

class UnlikeDialogFragment : BottomSheetDialogFragment(), ItemViewModel.ItemCallbacks {

    lateinit var binding: FragmentUnLikeDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        SdkUtils.logDebug(this, "onCreateView()")
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_un_like_dialog, container, false, null)

        val itemViewModel = ViewModelProviders.of(this).get(ItemViewModel::class.java)
        itemViewModel.view = this
        // The argument is required: a missing value or a value that is not a BaseItem makes this
        // cast throw.
        val baseItem: BaseItem = this.arguments?.get("item") as BaseItem
        itemViewModel.init(baseItem)
        SdkUtils.logDebug(itemViewModel, "baseItem: $baseItem")

        val unlikeMessage = StringRepo.get(R.string.digicel_unlike_dialog_message)

        // Only podcasts, streams and stations override the title; any other item keeps whatever
        // init set. A null title replaces #TITLE# with an empty string.
        when (baseItem) {
            is PodcastItem -> {
                itemViewModel.title.value = unlikeMessage.replace("#TITLE#", baseItem.theTitle ?: "")
            }
            is StreamItem -> {
                itemViewModel.title.value = unlikeMessage.replace("#TITLE#", baseItem.theTitle ?: "")
            }
            is StationItem -> {
                itemViewModel.title.value = unlikeMessage.replace("#TITLE#", baseItem.title ?: "")
            }
        }


        // This reaches bindViewModel on this fragment, so it must run after binding is assigned
        // above, because binding is lateinit.
        itemViewModel.view?.bindViewModel(itemViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun bindViewModel(itemViewModel: ViewModel?) {
        // Any view model that is not an ItemViewModel makes this cast throw.
        binding.viewModel = itemViewModel as ItemViewModel?
    }

    /**
     * This sheet has no detail page to open.
     */
    override fun openDetails() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
