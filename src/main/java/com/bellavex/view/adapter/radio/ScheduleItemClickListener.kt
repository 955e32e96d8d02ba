/*
 * Callback that schedule rows call with the ScheduleItem the user selected.
 */
package com.bellavex.view.adapter.radio

import com.bellavex.model.schedules.ScheduleItem

interface ScheduleItemClickListener {

    fun onScheduleItemClick(item: ScheduleItem)
}
