/*
 * Finds the session id for a podcast URL and hands it to the callback. A stored session keeps its
 * id while timeMillis is before its start time plus the session timeout. Otherwise it gets a fresh
 * UUID and its start time resets to timeMillis. lastUpdateTime is saved in both cases, and a URL
 * with no stored session gets a newly inserted one.
 */
package com.obleno.obfuscated.d0

import com.obleno.core.podcast.internal.rad.db.SessionModel
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import rj.Dispatcher
import zg.Lists

class SessionLookupAction(
    private val scope: CoroutineScope,
    private val podcastUrl: String,
    private val timeMillis: Long,
    private val callback: (String) -> Unit
) {

    fun run() {
        // With no database set, session is null, so a new id is still generated and returned but
        // never stored.
        val session = Dispatcher.database?.run { eventSessionDao().getSessionByUrl(podcastUrl) }
        if (session != null) {
            // reuse the stored session until it times out, then start a new one
            val id =
                if (timeMillis < (session.startTime + Lists.sessionTimeout)) {
                    session.sessionId
                } else {
                    UUID.randomUUID().toString()
                        .also {
                            session.startTime = timeMillis
                            session.sessionId = it
                        }
                }
            session.lastUpdateTime = timeMillis
            Dispatcher.database?.run { eventSessionDao().updateSession(session) }
            callback(id)
            return
        }
        val id = UUID.randomUUID().toString()
        val model = SessionModel(podcastUrl, id, timeMillis, timeMillis)
        Dispatcher.database?.run { eventSessionDao().insertSession(model) }
        callback(id)
    }
}
