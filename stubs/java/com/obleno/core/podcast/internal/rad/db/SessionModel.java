// Stands in for the bundled ad SDK's row of the sessions table (com.obleno, served by no registry).
// Fields keep the SDK's short names, which the DAO in app.podcast.db reads and writes.
package com.obleno.core.podcast.internal.rad.db;

public class SessionModel
{
    /** podcastUrl */
    public String a;
    /** sessionId */
    public String b;
    /** timestamp: when the session started */
    public long c;
    /** lastread: when the session was last looked up */
    public long d;

    public SessionModel(String podcastUrl, String sessionId, long timestamp, long lastread)
    {
        this.a = podcastUrl;
        this.b = sessionId;
        this.c = timestamp;
        this.d = lastread;
    }

    public String getSessionId()
    {
        return b;
    }

    public void setSessionId(String sessionId)
    {
        b = sessionId;
    }

    public long getStartTime()
    {
        return c;
    }

    public void setStartTime(long startTime)
    {
        c = startTime;
    }

    public long getLastUpdateTime()
    {
        return d;
    }

    public void setLastUpdateTime(long lastUpdateTime)
    {
        d = lastUpdateTime;
    }
}
