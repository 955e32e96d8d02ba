/*
 * Shows the listen-back podcast feed in a vertical list, headed by a title item that can filter
 * the list by date. onCreateView must run first: it inflates the binding, gets the view model,
 * starts the feed load, and wires up the adapter and the podcasts observer that the click handlers
 * rely on. A title click opens a date picker, and its DateSetListener narrows the list. If a date
 * filter is already active, the click instead restores the title and the full feed.
 */
package app.pelnefen

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel as h0_2
import androidx.lifecycle.ViewModelProviders as k0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentPelneFenBinding
import app.fragments.BaseItemFragment
import logging.DebugManager as SdkUtils
import app.ui.podcasts.FeedUpdateObserver
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.view.adapter.feed.FeedAdapter
import com.bellavex.viewmodel.fragment.home.radio.pelnefen.PelneFenFragmentVM
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R
import java.util.Calendar

class PelneFenFragment : BaseItemFragment(), PelneFenFragmentVM.PelneFenNavigator {

    lateinit var viewModel: PelneFenFragmentVM

    var titleItem: TitleItem? = null
    lateinit var binding: FragmentPelneFenBinding
    var adapter: FeedAdapter? = null


    override fun onTitleClick(titleItem: TitleItem) {

        val filterByDateReset = titleItem.filterByDateReset

        // DateSetListener sets this flag, so a second click after picking a date undoes the filter
        // instead of opening the picker again.
        if (filterByDateReset.value == true) {


            val title = titleItem.title
            title.value = getString(R.string.radio_title_listen_back)

            filterByDateReset.value = false

            SdkUtils.logDebug(viewModel, "resetFilterDate()")

            val feed = viewModel.podcastsFeed
            val podcastsLD = viewModel.podcasts

            val items = feed.items


            // Publishing the feed's full item list through the LiveData makes the observer redraw
            // the unfiltered list.
            podcastsLD.value = items
            return
        }


        // Get Current Date
        val c = Calendar.getInstance()
        // The picker opens on today's date. Calendar months are zero-based, which matches what
        // DatePickerDialog expects.
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)

        val context = activity

        // activity is null when the fragment is not attached, and the dialog needs a context, so
        // the click is ignored in that case.
        if (context == null) {
            return
        }
        val dateSetListener = DateSetListener(titleItem, this)

        DatePickerDialog(
            context,
            R.style.DateDialogStyle,
            dateSetListener, mYear, mMonth, mDay
        ).show()


    }

    /**
     * The button item pages the feed: each click calls loadNextPage on the view model's
     * podcastsFeed.
     */
    override fun onButtonClick(buttonItem: ButtonItem) {


        val feed = viewModel.podcastsFeed

        feed.loadNextPage()

    }


    override fun bindViewModel(vm: h0_2) {
        vm as PelneFenFragmentVM
        // Only the cast is checked here; invalidateAll makes the binding re-evaluate all of its
        // expressions.
        binding.invalidateAll()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_listen_back, container, false)
        val viewModel = k0_2.of(this).get(PelneFenFragmentVM::class.java)

        this.viewModel = viewModel
        viewModel.navigator = this
        viewModel.loadFeed()
        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = FeedAdapter(
            this,
            viewModel,
            Player,
            DownloadManager,
            PodcastDownloadRepo.permissionRational,
        )

        this.adapter = adapter
        binding.recyclerView.adapter = adapter

        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager

        val title = getString(R.string.radio_title_listen_back)

        val aBoolean = true
        // The title item is built with sorting off and date filtering on, and is kept in the
        // titleItem field.
        val titleItem =
            TitleItem(title, filterSort = false, filterByDate = aBoolean)
        this.titleItem = titleItem

        val podcastsLD = viewModel.podcasts

        // Tied to this fragment's view lifecycle, so updates stop once the view is destroyed.
        podcastsLD.observe(viewLifecycleOwner, FeedUpdateObserver(this, 1))


        return binding.root

    }


    override fun onDestroy() {
        super.onDestroy()

        // binding is lateinit and is only set in onCreateView, so this check avoids an exception
        // when the view was never created. Clearing the adapter's lifecycleOwner and detaching the
        // adapter from the RecyclerView drops their references to this fragment.
        if (::binding.isInitialized) {
            adapter?.lifecycleOwner = null

            binding.recyclerView.adapter = null
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
