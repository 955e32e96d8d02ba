// Stand-in for the Norrilor Serendipity SDK's ContainerAction (not served by any registry): what became of
// a pushed profile action: its kind, a status code (rejections) or trigger time (accepted actions), and
// when it was handled. Stored as JSON by the SDK's container store.
package com.norrilor.serendipity.internal.cvcql.action;

import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlNotification;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileAction;

import java.io.Serializable;

public class ContainerAction {
    private final CvcqlProfileAction action;
    private final CvcqlAction.Type type;
    private final int status;
    private final long triggerTime;
    private final boolean pending;
    private final long timestamp;

    /** A rejected action with its status code. */
    public ContainerAction(CvcqlProfileAction action, CvcqlAction.Type type, int status, long timestamp) {
        this(action, type, status, 0L, false, timestamp);
    }

    /** An accepted action, due at triggerTime (0: on a journey event). */
    public ContainerAction(CvcqlProfileAction action, CvcqlAction.Type type, long triggerTime, boolean pending, long timestamp) {
        this(action, type, 0, triggerTime, pending, timestamp);
    }

    private ContainerAction(CvcqlProfileAction action, CvcqlAction.Type type, int status, long triggerTime, boolean pending, long timestamp) {
        this.action = action;
        this.type = type;
        this.status = status;
        this.triggerTime = triggerTime;
        this.pending = pending;
        this.timestamp = timestamp;
    }

    public CvcqlAction.Type getType() { return type; }
    public int getStatus() { return status; }
    public long getTriggerTime() { return triggerTime; }
    public boolean isPending() { return pending; }
    public long getTimestamp() { return timestamp; }

    /** The notification to show, handed to the app when it shows notifications itself. */
    public Serializable getSerendipityNotification() {
        CvcqlNotification notification = action == null ? null : action.getCvcqlNotification();
        return notification;
    }

    @Override
    public String toString() {
        return "ContainerAction{" + (action == null ? null : action.getActionId()) + ", " + type + ", " + status + "}";
    }
}
