// Stand-in for the Norrilor Serendipity SDK's RetrofitSession (not served by any registry): one app session as
// sent to the service layer, the ids of its start and end and their ISO times.
package com.norrilor.serendipity.internal.servicelayer.serialisable.session;

public class RetrofitSession {
    private final String sessionIdStart;
    private final String sessionIdEnd;
    private final String activeStartTime;
    private final String activeEndTime;

    public RetrofitSession(String sessionIdStart, String sessionIdEnd, String activeStartTime, String activeEndTime) {
        this.sessionIdStart = sessionIdStart;
        this.sessionIdEnd = sessionIdEnd;
        this.activeStartTime = activeStartTime;
        this.activeEndTime = activeEndTime;
    }

    public String getSessionIdStart() { return sessionIdStart; }
    public String getSessionIdEnd() { return sessionIdEnd; }
    public String getActiveStartTime() { return activeStartTime; }
    public String getActiveEndTime() { return activeEndTime; }
}
