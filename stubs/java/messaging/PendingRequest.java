// Stands in for Play services cloud messaging's pending RPC request (an internal class, no public
// equivalent): its id and the task that gets its answer or failure.
package messaging;

import tasks.PendingTask;

public final class PendingRequest {

    public final int requestId;
    public final PendingTask task = new PendingTask();

    public PendingRequest(int requestId) {
        this.requestId = requestId;
    }

    public void fail(Exception e) {
        task.setException(e);
    }
}
