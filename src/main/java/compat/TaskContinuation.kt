package compat

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Hands the outcome of a finished task on to [source]: its result when it succeeded, else its
 * exception. If [source] is already complete (its cancellation token was cancelled first), the
 * outcome is dropped. [kind] is the number the caller made it under (7).
 */
class TaskContinuation<T>(
    private val source: TaskCompletionSource<T>,
    val kind: Int
) : Continuation<T, Void?> {

    override fun then(task: Task<T>): Void? {
        if (task.isSuccessful) {
            source.trySetResult(task.result)
        } else {
            source.trySetException(task.exception ?: IllegalStateException("task failed"))
        }
        return null
    }
}
