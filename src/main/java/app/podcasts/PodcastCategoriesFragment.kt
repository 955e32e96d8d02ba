/*
 * Shows podcast categories in a two-column grid, and view model callbacks open the all-categories
 * screen or a category's series on top. onCreateView wires the binding, view model, adapter, grid
 * layout and spacing. It then observes categories through DataObserver type 0, so each list update
 * reaches the adapter with a footer. The span lookup reads CategoryRepo directly, so the footer's
 * full-width position follows that repo's list size.
 */
package app.podcasts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentPodcastCategoriesBinding
import app.categories.PodcastCategoriesViewModel
import app.categories.PodcastCategoriesViewModel.PodcastCategoriesView
import app.feed.decoration.GridSpacingDecoration
import app.fragments.BaseItemFragment
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.categories.CategoryRepo
import com.bellavex.model.series.SeriesRepo
import com.bellavex.view.activity.allcategory.AllCategoryActivity
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.adapter.podcasts.PodcastCategoriesAdapter
import com.bellavex.view.fragment.home.podcasts.series.SeriesFragment
import ie.communicorp.bellavex.R

class PodcastCategoriesFragment : BaseItemFragment(), PodcastCategoriesView {

    lateinit var binding: FragmentPodcastCategoriesBinding
    lateinit var viewModel: PodcastCategoriesViewModel

    override fun onStateChanged(viewModel: PodcastCategoriesViewModel) {
        binding.viewModel = viewModel
    }

    override fun openAllCategories() {
        startActivity(Intent(activity, AllCategoryActivity::class.java))
    }

    override fun openCategory(category: CategoryItem) {
        // If the activity is not a BaseActivity the safe cast gives null and nothing is opened.
        activity?.let { act -> (act as? BaseActivity)?.addFragmentOnTop2(SeriesFragment(category.title, SeriesRepo.getSeries(category))) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_podcast_categories, container, false)
        viewModel = ViewModelProviders.of(this).get(PodcastCategoriesViewModel::class.java)
        // This runs after inflation, so callbacks such as onStateChanged, which write to binding,
        // find it initialized.
        viewModel.init(view = this)
        // With a lifecycle owner, LiveData expressions in the layout refresh while the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = PodcastCategoriesAdapter(this, viewModel)
        binding.recyclerView.adapter = adapter
        // The grid has two spans per row; CategorySpanSizeLookup decides which items take both.
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = CategorySpanSizeLookup()
        binding.recyclerView.layoutManager = layoutManager
        val verticalSpacing = resources.getDimension(R.dimen.large_spacing).toInt()
        // The first argument is the column count and matches the grid's two spans.
        val gridSpacingItemDecoration = GridSpacingDecoration(2, verticalSpacing)
        binding.recyclerView.addItemDecoration(gridSpacingItemDecoration)
        val dataObserver = DataObserver(adapter, 0)
        // Tying the observer to viewLifecycleOwner stops delivery once the view is destroyed, even
        // while the fragment itself remains.
        viewModel.categories.observe(viewLifecycleOwner, dataObserver)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run without onCreateView having run, and touching the unset lateinit would
        // throw.
        if (::binding.isInitialized) {
            binding.recyclerView.adapter = null
        }
    }

    override fun onResume() {
        super.onResume()
    }


    companion object {
        const val DEFAULT_ID = 0
    }

    // The extra item after the last category spans the full width
    class CategorySpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // With 6 categories, positions 0 to 5 take 1 span and position 6 takes 2; when the
            // repo value is null every item takes 1.
            return CategoryRepo.categoryItems.value?.let { if (position == it.size) 2 else 1 }
                ?: 1
        }
    }
}
