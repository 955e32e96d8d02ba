package app.api

import android.content.Context
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * A call made through a Google API client (GoogleApi.doRead / doWrite). [Builder] takes the remote
 * call to run on the connected client and the method key the call is reported under, and builds
 * the library's TaskApiCall from them.
 */
object ApiCall {

    /**
     * @param A the client the call runs on
     * @param R the result the call completes its task with
     */
    class Builder<A, R> {
        /** Runs on the connected client and completes the TaskCompletionSource it is handed. */
        var call: RemoteCall<*, *>? = null

        var methodKey: Int = 0

        /** Fails when no call was set. */
        @Suppress("UNCHECKED_CAST")
        fun build(): TaskApiCall<Api.AnyClient, R> {
            val remoteCall = checkNotNull(call) { "call must be set" }
                as RemoteCall<Api.AnyClient, TaskCompletionSource<R>>
            return TaskApiCall.builder<Api.AnyClient, R>()
                .run(remoteCall)
                .setMethodKey(methodKey)
                .build()
        }
    }

    /** The context of the connected client a remote call runs on. */
    @JvmStatic
    fun contextOf(client: Any): Context = (client as BaseGmsClient<*>).context

    /**
     * Completes [source], the TaskCompletionSource a remote call was handed, when [task] ends:
     * with its result, or its failure.
     */
    @JvmStatic
    fun <T> complete(task: Task<T>, source: Any) {
        @Suppress("UNCHECKED_CAST")
        val completion = source as TaskCompletionSource<T>
        task.addOnCompleteListener { done ->
            if (done.isSuccessful) {
                completion.trySetResult(done.result)
            } else {
                completion.trySetException(done.exception ?: IllegalStateException("call canceled"))
            }
        }
    }
}
