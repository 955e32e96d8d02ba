package app.binding

import app.items.EventModel2
import com.bellavex.model.events.EventItem

/** The event the row shows; read only once the model has one. */
internal val EventModel2.eventItem: EventItem
    get() = event!!
