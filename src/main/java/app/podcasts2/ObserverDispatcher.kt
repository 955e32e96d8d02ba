/*
 * Routes LiveData emissions by kind. Kind 0 pushes a feed item list into the
 * PodcastMyEpisodesFragment adapter and hooks up scroll-to-top, and any other kind forwards the
 * value to uh_2.B0 with the payload cast to Vendor. The fragment and payload are cast again on
 * every emission, so they must match the kind given at construction.
 */
package app.podcasts2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavex.model.BaseItem

import io.didomi.sdk.Vendor
import io.didomi.sdk.uh_2

class ObserverDispatcher(private val fragment: Fragment, private val payload: Any?, private val kind: Int) :
    Observer<Any?> {

    /**
     * Adapter that already has a ScrollToTopObserver, so each adapter instance is registered at
     * most once however many lists arrive.
     */
    private var scrollObservedAdapter: Any? = null

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val podcastMyEpisodeFragment: PodcastMyEpisodesFragment = fragment as PodcastMyEpisodesFragment
                val linearLayoutManager: LinearLayoutManager = payload as LinearLayoutManager

                @Suppress("UNCHECKED_CAST")
                val uiItems: List<BaseItem>? = value as List<BaseItem>?

                when (uiItems) {
                    // A null list is ignored, which leaves the adapter's current items in place.
                    null -> {
                    }
                    else -> {
                        podcastMyEpisodeFragment.adapter?.addAndSubmitList(
                            uiItems,
                            null,
                            null
                        )
                        // Register to scroll to top
                        val adapter = podcastMyEpisodeFragment.adapter
                        if (adapter != null && adapter !== scrollObservedAdapter) {
                            adapter.registerAdapterDataObserver(
                                PodcastMyEpisodesFragment.ScrollToTopObserver(
                                    linearLayoutManager
                                )
                            )
                            scrollObservedAdapter = adapter
                        }
                    }
                }
            }

            else -> {
                uh_2.B0(fragment as uh_2, payload as Vendor, value as Boolean?)
            }
        }
    }
}
