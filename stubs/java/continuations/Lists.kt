// Stands in for the resume helper of kotlinx.coroutines' dispatched continuations
// (resumeCancellableWith, internal to the library) under its minified name.
package continuations

import kotlin.coroutines.Continuation

object Lists {

    /** Resumes the continuation with the result; a cancellation handler is not used here. */
    fun <T> resumeWithResult(continuation: Continuation<T>, result: Result<T>, onCancellation: ((Throwable) -> Unit)?) {
        continuation.resumeWith(result)
    }
}
