/*
 * Lists all categories in a vertical list, sorted by title, and opens a series detail screen on
 * top when a series is clicked. The view is inflated first, then a fragment-scoped
 * CategoryViewModel is created, given this fragment as its view, and set on the binding. The
 * fragment observes the view model's category list for the life of the view and redraws the whole
 * list on every emission. Closing finishes the hosting activity.
 */
package com.bellavex.view.fragment.home.banner.allcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AllCategoryBinding
import app.category.CategoryViewModel
import com.bellavex.model.series.SeriesItem
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.adapter.podcasts.CategoryAdapter
import com.bellavex.view.adapter.podcasts.SeriesClickListener
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import ie.communicorp.bellavex.R

class AllCategoryFragment : Fragment(), CategoryViewModel.Listener, SeriesClickListener {
    private lateinit var viewModel: CategoryViewModel
    private lateinit var binding: AllCategoryBinding

    /**
     * When the fragment is not attached, activity is null and nothing happens.
     */
    override fun close() = (activity)?.finish() ?: Unit

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_all_category, parent, false)

        // Scoped to this fragment, so the same view model survives a recreated view; its view
        // reference is set again on each onCreateView.
        viewModel = ViewModelProvider(this)[CategoryViewModel::class.java]
        viewModel.view = this
        // Must follow the inflate, because bindViewModel writes into the lateinit binding.
        bindViewModel(viewModel)
        // Lets LiveData used in the layout update while this view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        val podcastsList = CategoryAdapter(requireContext(), this, this)
        val mLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = podcastsList

        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed; each
        // emission is sorted into a new list and every row is redrawn.
        viewModel.categoryItems.observe(viewLifecycleOwner) { categories ->
            val sortedList = categories.sortedBy { item -> item.title }
            podcastsList.categories = sortedList
            podcastsList.notifyDataSetChanged()
        }
        return binding.root
    }

    override fun bindViewModel(baseViewModel: ViewModel) {
        // Any ViewModel other than CategoryViewModel makes this cast throw.
        val viewModel = baseViewModel as CategoryViewModel
        this.binding.viewModel = viewModel
    }

    override fun onSeriesClick(serieItem: SeriesItem) {
        // A series without an id is passed on as -1 under "intent_series".
        val intent: Int = serieItem.id ?: -1
        (activity as BaseActivity).addFragmentOnTop2(SeriesDetailFragment().apply {
            this.arguments = Bundle().apply {
                putInt("intent_series", intent)
            }
        })
    }
}
