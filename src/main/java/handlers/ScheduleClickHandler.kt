package handlers

import com.bellavex.view.adapter.radio.ScheduleItemClickListener

/**
 * What ScheduleDayAdapter is given to report taps on schedule rows: the row listener itself
 * (ScheduleViewModel is one).
 */
typealias ScheduleClickHandler = ScheduleItemClickListener
