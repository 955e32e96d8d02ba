// Stands in for Play services' Continuation as the internal task type uses it (no public one-to-one
// form): the next result, made from the finished task.
package tasks;

public interface TaskContinuation {
    Object then(PendingTask task) throws Exception;
}
