// Stand-in for Firebase Auth's internal task of one operation (firebase-auth internals, not served
// here): completes the operation's pending task with its result.
package auth;

import tasks.PendingTask;

public final class OperationTask<R> {

    public final AuthOperation<R, ?> operation;
    public final PendingTask task;

    public OperationTask(AuthOperation<R, ?> operation, PendingTask task) {
        this.operation = operation;
        this.task = task;
    }

    public void complete(R value) {
        task.setResult(value);
    }
}
