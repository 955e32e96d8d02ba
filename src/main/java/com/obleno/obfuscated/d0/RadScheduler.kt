/*
 * Periodically turns stored events into session JSON, one batch per tracking URL, and queues each
 * batch for upload. The runnable on the main looper reschedules itself first, then does the
 * database and JSON work in an IO coroutine. Each fetched event is stamped with a lock time before
 * grouping. Each URL's JSON and event ids go into RadUploader.pendingUploads. The upload runnable
 * is triggered only when at least one URL produced events.
 */
package com.obleno.obfuscated.d0

import android.os.Handler
import android.os.Looper
import com.ad.core.podcast.internal.model.RadAudioSessionModel
import com.obleno.core.podcast.internal.rad.db.EventModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import rj.Dispatcher
import y3.SessionUpload
import java.util.ArrayList
import java.util.LinkedHashMap

object RadScheduler {

    /**
     * Period between runs in seconds. It is multiplied by 1000 for postDelayed, so the default
     * 3600 gives one hour.
     */
    var intervalSeconds: Long = 3600L

    /**
     * Maximum number of events fetched for one tracking URL in a single run.
     */
    var batchSize: Int = 100

    val mainHandler = Handler(Looper.getMainLooper())

    val progressRunnable = object : Runnable {
        override fun run() {
            // Posting before launching keeps the loop going however the coroutine ends. Each extra
            // direct call to run starts another independent loop.
            mainHandler.postDelayed(this, RadScheduler.intervalSeconds * 1000)

            CoroutineScope(Dispatchers.IO).launch {
                // Read once, so a change made during this run does not alter the batch limit for
                // any URL in it.
                val batchSize = RadScheduler.batchSize
                val eventsByUrl = LinkedHashMap<String, List<EventModel>>()
                val now = System.currentTimeMillis() / 1000
                // drop expired data, then take a batch of events per tracking URL and mark them as locked
                Dispatcher.database?.let { db ->
                    db.eventSessionDao().deleteExpiredSessions(Dispatcher.retention, now)
                    db.eventSessionDao().deleteExpiredEvents(Dispatcher.retention, now)
                    db.eventSessionDao().getTrackingUrls()?.forEach { trackingUrl ->
                        db.eventSessionDao().getEventsByTrackingUrl(batchSize, trackingUrl)?.let { events ->
                            eventsByUrl[trackingUrl] = events
                            // One lock time in epoch seconds is shared by the whole batch for this
                            // URL and saved row by row through updateEvent.
                            val lockTime = System.currentTimeMillis() / 1000
                            for (event in events) {
                                event.lockTime = lockTime
                                db.eventSessionDao().updateEvent(event)
                            }
                        }
                    }
                }
                for (trackingUrl in eventsByUrl.keys) {
                    // URLs whose event query returned null never get a map entry, so they produce
                    // no upload.
                    val events = eventsByUrl[trackingUrl] ?: continue
                    val sessionModel = RadAudioSessionModel(ArrayList())
                    for (event in events) {
                        // The type and adapter are rebuilt for every event; parsing yields a
                        // generic map of sessionParams.
                        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                        var params: Map<String, Any> = emptyMap()
                        val adapter = Moshi.Builder().build().adapter<Map<String, Any>>(type)
                        try {
                            // If parsing fails or returns null, params stays empty, so the event
                            // can only join a session that has no parameters besides sessionId and
                            // events.
                            adapter.fromJson(event.sessionParams)?.let { params = it }
                        } catch (e: JSONException) {
                            e.toString()
                        } catch (e: Exception) {
                            e.toString()
                        }
                        // an entry matches when it has the same session id and the same other parameters
                        val existing = sessionModel.sessions.firstOrNull { session ->
                            val otherParams = LinkedHashMap<String, Any>()
                            var sessionId = ""
                            for (key in session.keys) {
                                if (key == "sessionId") {
                                    sessionId = session[key].toString()
                                } else if (key != "events") {
                                    session[key]?.let { otherParams[key] = it }
                                }
                            }
                            // Example: a stored entry {sessionId: a, device: x, events: [...]}
                            // matches an event with sessionId a and params {device: x}. Params
                            // {device: y} creates a separate entry.
                            sessionId == event.sessionId && params == otherParams
                        }
                        if (existing != null) {
                            (existing["events"] as? MutableList<Any?>)?.add(event.toEventMap())
                        } else {
                            // A new entry holds sessionId, then the parsed params, then the events
                            // list that later matching events are appended to.
                            val eventList = arrayListOf(event.toEventMap())
                            val newSession = LinkedHashMap<String, Any>()
                            newSession["sessionId"] = event.sessionId
                            for ((key, value) in params) {
                                newSession[key] = value
                            }
                            newSession["events"] = eventList
                            sessionModel.sessions.add(newSession)
                        }
                    }
                    val sessionJson = Moshi.Builder().build().adapter(RadAudioSessionModel::class.java).toJson(sessionModel)
                    // Ids cover every event fetched for this URL, in fetch order, whether or not
                    // its params parsed.
                    val eventIds = ArrayList<Int>()
                    for (event in events) {
                        eventIds.add(event.id)
                    }
                    // The queued time is the moment of queuing in epoch seconds, not the lock time
                    // set earlier.
                    RadUploader.pendingUploads.add(SessionUpload(trackingUrl, System.currentTimeMillis() / 1000, sessionJson, eventIds))
                }
                if (eventsByUrl.isNotEmpty()) {
                    RadUploader.uploadRunnable.run()
                }
            }
        }
    }
}
