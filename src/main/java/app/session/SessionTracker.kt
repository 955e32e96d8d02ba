/*
 * Builds a new session from a random UUID and the current time formatted by toIso8601. When the
 * SDK has an application context, it reads the stored previous-session values back into
 * previousSession and saves this session's a and c values in their place.
 */
package app.session

import android.content.Context
import com.ad.core.AdSDK
import com.obleno.common.extension.toIso8601
import com.obleno.core.analytics.internal.model.request.Session
import java.util.Date
import java.util.UUID

class SessionTracker
{
    val currentSession: Session
    var previousSession: Session? = null

    init
    {
        val sessionId = UUID.randomUUID().toString()
        val timeStamp = Date().toIso8601()
        currentSession = Session(sessionId, null, timeStamp, null)

        val context = AdSDK.applicationContext
        context?.run {
            val sharedPreferences = getSharedPreferences("session_shared_prefs", Context.MODE_PRIVATE)
            sharedPreferences.getString("previous_session_id", null)?.run {
                previousSession = Session(this, null, sharedPreferences.getString("previous_session_timestamp", ""), currentSession.c)
            }

            // The writes come after the read. Otherwise previousSession would be built from this
            // session's own values. On a first run nothing is stored, so previousSession stays
            // null.
            sharedPreferences.edit().putString("previous_session_id", currentSession.a).apply()
            sharedPreferences.edit().putString("previous_session_timestamp", currentSession.c).apply()
        }
    }
}
