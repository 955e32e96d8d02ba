// Stands in for the bundled ad SDK's row of the events table (com.obleno, served by no registry).
// Fields keep the SDK's short names, which the DAO in app.podcast.db reads and writes.
package com.obleno.core.podcast.internal.rad.db;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventModel
{
    /** id */
    public int a;
    /** sessionId */
    public String b;
    /** trackingUrl */
    public String c;
    /** eventTime */
    public String d;
    /** triggerTimestamp */
    public long e;
    /** topLevelParams: JSON object of the session's parameters */
    public String f;
    /** customParams: JSON object of the event's own parameters */
    public String g;
    /** lockedTimestamp: 0 while unlocked */
    public long h;

    public EventModel(String sessionId, String trackingUrl, long triggerTimestamp, long lockedTimestamp, String eventTime,
                      String topLevelParams, String customParams, int id)
    {
        this.a = id;
        this.b = sessionId;
        this.c = trackingUrl;
        this.d = eventTime;
        this.e = triggerTimestamp;
        this.f = topLevelParams;
        this.g = customParams;
        this.h = lockedTimestamp;
    }

    public int getId()
    {
        return a;
    }

    public String getSessionId()
    {
        return b;
    }

    public String getSessionParams()
    {
        return f;
    }

    public long getLockTime()
    {
        return h;
    }

    public void setLockTime(long lockTime)
    {
        h = lockTime;
    }

    /** The event as it is uploaded in a session's events list: its time and its custom parameters. */
    public Map<String, Object> toEventMap()
    {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("eventTime", d);
        if (g != null) {
            try {
                Map<String, Object> custom = new Moshi.Builder().build()
                        .<Map<String, Object>>adapter(Types.newParameterizedType(Map.class, String.class, Object.class))
                        .fromJson(g);
                if (custom != null && !custom.isEmpty()) {
                    event.put("customParams", custom);
                }
            } catch (Exception ignored) {
                // unparsable params are left out, the event itself is kept
            }
        }
        return event;
    }
}
