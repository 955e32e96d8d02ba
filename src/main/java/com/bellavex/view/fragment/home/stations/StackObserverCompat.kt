package com.bellavex.view.fragment.home.stations

import com.bellavex.model.stacks.StackDataItem

/** The item as the holder of its stacks, under the name the observer reads it by. */
val StackDataItem.stackWrapper: StackDataItem get() = this

/** Whether every stack of the item holds its data; an item with no stacks counts as loaded. */
fun StackDataItem.haveStacksLoaded(): Boolean = stack.orEmpty().all { it.data.value != null }
