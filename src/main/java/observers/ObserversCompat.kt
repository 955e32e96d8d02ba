package observers

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter
import com.bellavex.model.BaseItem
import com.bellavex.view.activity.queue.QueueActivity
import com.bellavex.view.adapter.podcasts.SeriesAdapter

/** Hands the adapter a new list (the minified name of [ListAdapter.submitList]). */
@Suppress("UNCHECKED_CAST")
internal fun ListAdapter<*, *>.f(list: List<*>) {
    (this as ListAdapter<Any?, *>).submitList(list as List<Any?>)
}

/** The current value (the minified name of [LiveData.getValue]). */
internal fun <T> LiveData<T>.d(): T? = value

/** Hides the remove button; the same as [QueueActivity.hideRemoveFromQueueButton]. */
internal fun QueueActivity.hideRemoveFromQueueButton2() = hideRemoveFromQueueButton()

/** Adds the rows of an observed list; entries that are not items are left out. */
internal fun SeriesAdapter.addAdditionalItemsAndSubmitList(list: ArrayList<*>) =
    addAdditionalItemsAndSubmitList(list.filterIsInstance<BaseItem>())
