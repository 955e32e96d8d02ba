package com.bellavex.model.streams

import com.bellavex.model.androidauto.AndroidAutoRepo

/** The repository's current station under the property name StreamRepo reads it by. */
internal val AndroidAutoRepo.currentStation: StreamItem?
    get() = getCurrentStation()
