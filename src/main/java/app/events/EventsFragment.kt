/*
 * Shows the events feed: onCreateView sets up an EventItemPresenter with the Player and the events
 * title, binds it, puts a FeedAdapter in a vertical list, and observes EventRepo.eventPageList
 * through CallbackObserver, which appends each emitted list to the adapter. A tapped event opens
 * its detail page, and once the presenter reports content ready the media route button is bound.
 */
package app.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EventsBinding
import app.event.EventItemPresenter
import app.fragments.HomeNavFragment
import com.bellavex.model.events.EventItem
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.events.EventRepo
import com.bellavex.view.adapter.feed.FeedAdapter
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R

class EventsFragment : HomeNavFragment(), EventItemPresenter.EventItemListener {

    lateinit var viewModel: EventItemPresenter
    lateinit var binding: EventsBinding

    var adapter: FeedAdapter? = null

    companion object {
        /**
         * Selects the events branch in CallbackObserver, so it must not equal 1 or 2.
         */
        const val ORIGIN = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_events, container, false
        )

        viewModel = ViewModelProviders.of(this).get(EventItemPresenter::class.java)
        viewModel.view = this

        viewModel.attachPlayer(
            getString(R.string.events_title),
            Player
        )
        val listener = viewModel.view as EventItemPresenter.EventItemListener?
        listener?.let {
            it.bindViewModel(viewModel)
        }

        binding.lifecycleOwner = viewLifecycleOwner

        adapter = FeedAdapter(
            this, viewModel, Player, DownloadManager,
            PodcastDownloadRepo.permissionRational
        )
        binding.recyclerView.adapter = adapter

        // Layout manager
        val manager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = manager

        // Tied to the view lifecycle; a recreated view registers a new observer, and LiveData
        // sends it the latest list again.
        EventRepo.eventPageList.observe(
            viewLifecycleOwner,
            CallbackObserver(this, ORIGIN)
        )

        return binding.root
    }

    override fun bindViewModel(eventItemPresenter: EventItemPresenter) {
        binding.viewModel = eventItemPresenter
    }

    override fun onNavigateBack() {
        super.onNavigateBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run without onCreateView ever having set binding.
        if (this::binding.isInitialized) {
            // Clears the adapter's lifecycle owner and detaches it from the list, so neither keeps
            // a reference to the other.
            adapter?.lifecycleOwner = null
            binding.recyclerView.adapter = null
        }
    }

    /**
     * A tapped event opens its detail page.
     */
    override fun trackItemView(item: EventItem?) {
        // A null item is ignored.
        item?.let { onEvent(it) }
    }

    override fun notifyContentReady() {
        // Reads binding, so it must only be called after onCreateView.
        bindMediaRouteButton(binding.mediaRouteButton)
    }

    override fun onRetry() {
        super.onRetry()
    }
}
