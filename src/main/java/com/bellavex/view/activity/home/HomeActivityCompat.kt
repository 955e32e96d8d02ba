package com.bellavex.view.activity.home

import com.bellavex.model.streams.StreamItem
import com.bellavex.model.streams.StreamRepo

/** The stream of this id; ids of the items are numbers, the repo reads them as text. */
fun StreamRepo.getStream(id: Int?): StreamItem? = getStream(id?.toString())

/** The stream of the station of this id. */
fun StreamRepo.getStationStream(id: Int): StreamItem? = getStationStream(id.toString())
