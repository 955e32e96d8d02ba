// Stand-in for the Norrilor Serendipity SDK's ContainerSession (not served by any registry): one start or end of
// an app session, with its id, the hash of the activity it belongs to, and when it happened (time and zone offset).
package com.norrilor.serendipity.internal.application.model;

public class ContainerSession {
    private final String sessionId;
    private final boolean started;
    private final int activityHash;
    private final long timestamp;
    private final long offset;

    public ContainerSession(String sessionId, boolean started, int activityHash, long timestamp, long offset) {
        this.sessionId = sessionId;
        this.started = started;
        this.activityHash = activityHash;
        this.timestamp = timestamp;
        this.offset = offset;
    }

    public String getSessionId() { return sessionId; }
    public boolean isStarted() { return started; }
    public int getActivityHash() { return activityHash; }
    public long getTimestamp() { return timestamp; }
    public long getOffset() { return offset; }
}
