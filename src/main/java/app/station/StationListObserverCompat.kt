package app.station

import com.bellavex.model.stations.StationItem

/** Whether the station is a main station, read as the property the observer names. */
val StationItem.isMainStation: Boolean get() = isMainStation()
