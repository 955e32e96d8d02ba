package com.bellavex.view.adapter.radio

import com.bellavex.model.schedules.ScheduleItem

/** The id of the show the slot airs, as ScheduleItem.getShowId() gives it. */
internal val ScheduleItem.showId: Int
    get() = getShowId()
