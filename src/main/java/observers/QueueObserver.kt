/*
 * LiveData observer shared by several screens, where kind fixes both the target's type and the
 * expected value type. Kind 0 feeds a list to a QueueActivity's adapter and then hides its remove
 * button. Kind 1 feeds an ArrayList to a StreamAdapter, and kind 2 feeds one to a SeriesAdapter.
 * Any other kind treats the value as a LiveItem for a VideoCategoryFragment. Every branch ignores
 * a null value.
 */
package observers

import adapters.StreamAdapter
import androidx.lifecycle.Observer as v_2
import com.bellavex.model.live.LiveItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.view.activity.queue.QueueActivity
import com.bellavex.view.adapter.podcasts.SeriesAdapter
import ie.communicorp.bellavex.R
import ui.category.VideoCategoryFragment

/**
 * Observer shared by several screens; [kind] selects how [target] is updated.
 */
class QueueObserver(
    val target: Any,
    val kind: Int
) : v_2<Any?> {

    /** The queue screen's observer (kind 0). */
    constructor(target: QueueActivity) : this(target, 0)

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val target = target as QueueActivity
                // The generic casts are unchecked, so a wrong value type shows up only when the
                // adapter uses the elements.
                val t = t as List<*>?
                t?.let {
                    target.adapter.f(it)
                    // The button is hidden on every non-null update, so a refreshed list always
                    // starts without it.
                    target.hideRemoveFromQueueButton2()
                }
            }
            1 -> {
                val target = target as StreamAdapter
                val t = t as ArrayList<*>?
                t?.let {
                    target.f(it)
                }
            }
            2 -> {
                val target = target as SeriesAdapter
                val t = t as ArrayList<*>?
                t?.let {
                    target.addAdditionalItemsAndSubmitList(it)
                }
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here, so such observers must wrap a
                // VideoCategoryFragment.
                val target = target as VideoCategoryFragment
                val t = t as LiveItem?
                t?.let {
                    // With no adapter the update is dropped. Otherwise the current videos, a
                    // latest-items title and the new live item are submitted together.
                    target.adapter?.addAndSubmitList(
                        target.viewModel.videos.d(),
                        TitleItem(target.getString(R.string.misc_latest)),
                        null,
                        null,
                        it
                    )
                }
            }
        }
    }

}
