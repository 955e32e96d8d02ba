/*
 * Pushes LiveData updates into one of two targets chosen by targetType. With 0, target is a
 * StackRowAdapter that takes a BaseItem list; with any other value, target is a
 * PodcastHomeFragment whose adapter takes the stack of a StackDataItem.
 */
package app.stack2

import androidx.lifecycle.Observer
import ui.choice.StackRowAdapter
import com.bellavex.model.stacks.StackDataItem
import com.bellavex.model.BaseItem
import podcast.home.PodcastHomeFragment

class StackObserver(
        private val target: Any,
        private val targetType : Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (targetType) {
            0 -> (target as StackRowAdapter).let { adapter ->
                (data as List<BaseItem>?).let { items ->
                    items?.let {
                        // A null list leaves the adapter's current items and display untouched.
                        adapter.items = items
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            else -> (target as PodcastHomeFragment).let { view ->
                (data as StackDataItem).let {
                    it.stack?.let { stack ->
                        view.adapter?.setItems(stack)
                    }
                }
            }
        }
    }
}
