// Stands in for Play services' SuccessContinuation as the internal task type uses it (no public
// one-to-one form): the next task, made from a successful result.
package tasks;

public interface SuccessContinuation {
    PendingTask then(Object result) throws Exception;
}
