/*
 * Runs when a URL task finishes. It first removes the task from the shared store while holding the
 * store's lock, then passes the result to onResult after the lock is released.
 */
package com.obleno.obfuscated.d

import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import kotlin.concurrent.withLock
import x3.TaskStore

class TaskCompletionHandler(private val taskStore: TaskStore, private val onResult: (ResultIO) -> Unit) : Function2<URLDataTask, ResultIO, Unit> {

    override operator fun invoke(task: URLDataTask, result: ResultIO) {
        taskStore.lock.withLock {
            taskStore.tasks.remove(task)
        }
        onResult(result)
    }
}
