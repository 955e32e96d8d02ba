/*
 * Serializes the payload's string params and its metadata map to JSON with Moshi, then inserts one
 * event row. The row carries the session id, tracking URL, timestamp and event type.
 */
package com.obleno.obfuscated.d0

import com.obleno.core.podcast.internal.rad.db.EventModel
import com.obleno.core.podcast.internal.rad.db.RadEventDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.Ref
import y3.EventPayload

class StoreEventAction(
    private val database: RadEventDatabase,
    private val timestamp: Ref.LongRef,
    private val session: EventPayload,
    private val sessionId: String,
    private val eventType: String,
    private val flag: Ref.BooleanRef
) {
    fun run() {
        val type = Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java)
        val adapter = Moshi.Builder().build().adapter<MutableMap<String, String?>>(type)
        val stringMap = adapter.toJson(session.params)

        val type2 = Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
        val adapter2 = Moshi.Builder().build().adapter<MutableMap<String, Any?>>(type2)
        val eventMetaData = adapter2.toJson(session.payload)

        // The timestamp is read from the shared reference when run executes, not when the action
        // is built. Both zeros are fixed initial values.
        val model = EventModel(sessionId, session.trackingUrl, timestamp.element, 0, eventType, eventMetaData, stringMap, 0)
        database.eventSessionDao().insertEvent(model)
    }
}
