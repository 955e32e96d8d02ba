/*
 * On each observed change, pushes the fixed stack list into the stations fragment's adapter once
 * the stack wrapper reports loaded; the emitted value itself is ignored.
 */
package com.bellavex.view.fragment.home.stations

import androidx.lifecycle.Observer
import com.bellavex.model.stacks.StackDataItem
import com.bellavex.model.stacks.StackItem

class StackObserver(
    val stackItem: StackDataItem,
    val fragment: StationsFragment,
    val stack: List<StackItem>
) : Observer<List<*>?> {
    override fun onChanged(homeStack: List<*>?) {
        if(stackItem.stackWrapper?.haveStacksLoaded() == true) {
            fragment.stackAdapter?.setItems(stack)
        }
    }
}
