/*
 * Routes each value emitted to this observer to a handler chosen by the integer origin, casting
 * the held object to the fragment type that matches that origin. Origin EventsFragment.ORIGIN
 * appends a list of events to the events adapter, origin 1 passes a stack's items to the podcast
 * network adapter, and origin 2 puts a StackObserver on each stack item's data or empties the
 * stack adapter when the value is null. Any other origin passes the value and the held object, as
 * a DataCallback, to sg_2.y0.
 */
package app.events

import androidx.lifecycle.Observer
import callback.DataCallback
import com.bellavex.model.events.EventItem
import com.bellavex.model.stacks.StackDataItem
import com.bellavex.view.fragment.home.podcasts.publishers.PodcastNetworkFragment
import com.bellavex.view.fragment.home.stations.StackObserver
import com.bellavex.view.fragment.home.stations.StationsFragment
import io.didomi.sdk.sg_2

/**
 * The held object must be the type that origin expects, or the cast throws ClassCastException when
 * the first value arrives.
 */
class CallbackObserver(val any: Any, val origin: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (origin) {
            EventsFragment.ORIGIN -> {
                val fragment: EventsFragment = any as EventsFragment
                @Suppress("UNCHECKED_CAST")
                val list = data as List<EventItem>?
                list?.let {
                    // A null list is ignored, so the adapter keeps what it already shows.
                    fragment.adapter?.addAndSubmitList(it)
                }
            }
            1 -> {
                val fragment: PodcastNetworkFragment = any as PodcastNetworkFragment
                val stackDataItem = data as StackDataItem?

                stackDataItem?.let {
                    val stackItems = it.stack
                    stackItems?.let { items ->
                        fragment.adapter?.setItems(items)
                    }
                }
            }
            2 -> {
                val fragment: StationsFragment = any as StationsFragment
                val stackDataItem = data as StackDataItem?

                if (stackDataItem != null) {
                    val stackItems = stackDataItem.stack
                    stackItems?.let { items ->
                        for (stackItem in items) {
                            // Every non-null emission adds one more observer to each item's data;
                            // all of them end with the fragment's view lifecycle.
                            stackItem.data.observe(
                                fragment.viewLifecycleOwner,
                                StackObserver(
                                    stackDataItem,
                                    fragment,
                                    stackItems
                                )
                            )
                        }
                    }
                } else {
                    fragment.stackAdapter?.let {
                        // A null stack clears the list with a new empty ArrayList and a full
                        // redraw.
                        it.items = ArrayList()
                        it.notifyDataSetChanged()
                    }
                }
            }
            else -> sg_2.y0(data, any as DataCallback)
        }
    }
}
