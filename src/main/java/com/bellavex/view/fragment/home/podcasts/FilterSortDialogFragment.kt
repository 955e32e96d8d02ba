package com.bellavex.view.fragment.home.podcasts

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.binding.FilterSortBindingBase
import logging.DebugManager as SdkUtils
import com.bellavex.model.podcasts.FilterSortInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ie.communicorp.bellavex.R
import app.viewmodel.FilterSortViewModel

/**
 * Bottom sheet that edits the FilterSortInfo passed in its arguments and passes its own dismissal
 * on to the parent fragment.
 */
class FilterSortDialogFragment : BottomSheetDialogFragment(), FilterSortViewModel.FilterSortCallback {

    lateinit var binding: FilterSortBindingBase
    lateinit var filterSortInfo: FilterSortInfo

    ///////////////////// START LIFECYCLE ///////////////////////

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // get the incoming arguments
        arguments?.let {
            // Arguments must hold a FilterSortInfo under this key. onCreateView reads
            // filterSortInfo and throws if it was never set here.
            filterSortInfo = it.getSerializable("intent_filter_sort_info") as FilterSortInfo
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        SdkUtils.logDebug(this, "onCreateView()")

        // inflate the layout for the fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_sort_dialog, container, false)

        // get the view model
        val viewModel = ViewModelProviders.of(this).get(FilterSortViewModel::class.java)

        // set the view model view
        viewModel.view = this

        // init, the view model hands itself back through bindViewModel()
        viewModel.init(filterSortInfo)

        // apply bindings
        binding.setLifecycleOwner(this)

        // return the view for this fragment
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // return the selected option back to the properties fragment
        val parent = parentFragment
        // Only a parent that implements DialogInterface.OnDismissListener is told of the
        // dismissal; otherwise nothing is forwarded.
        if (parent != null && parent is DialogInterface.OnDismissListener) {
            (parent as DialogInterface.OnDismissListener).onDismiss(dialog)
        }
    }

    ///////////////////// START CALLBACKS FROM VIEW MODEL ///////////////////////

    override fun bindViewModel(viewModel: ViewModel) {
        binding.viewModel = viewModel as FilterSortViewModel
    }

    /**
     * Filtering is updated before dismiss(), so the change is already in place when the dismissal
     * reaches the parent.
     */
    override fun applyFilter() {
        // update filtering with changes
        filterSortInfo.updateFiltering()

        // dismiss this fragment
        dismiss()
    }
}
