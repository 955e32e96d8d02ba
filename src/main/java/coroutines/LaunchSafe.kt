package coroutines

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.DebugManager as SdkUtils

/**
 * Launches [block] in this scope. An exception thrown by the block is logged and ends only this
 * coroutine, not the scope or the app; cancellation still ends it as usual.
 */
fun CoroutineScope.launchSafe(block: suspend CoroutineScope.() -> Unit): Job = launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        SdkUtils.logWarning(this, e, "launchSafe: coroutine failed")
    }
}
