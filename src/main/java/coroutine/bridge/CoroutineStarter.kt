/*
 * Resumes what v0_2.K returns for block, value and completion with Result.success(Unit) via
 * Lists.resumeWithResult; any Throwable is delivered to completion as a failure and then rethrown
 * to the caller.
 */
package coroutine.bridge

import com.swrve.sdk.v0_2
import continuations.Lists
import functions.Function2
import kotlin.coroutines.Continuation

object CoroutineStarter {

    fun runSafely(
            block: Function2<Any?, Any?, Any?>,
            value: Any?,
            completion: Continuation<Any?>,
    ) {
        try {
            val startedBlock = v0_2.K(v0_2.v(block, value ,completion))
            val result = Result.success(Unit)
            Lists.resumeWithResult(startedBlock, result, null)
        } catch (e: Throwable) {
            val failed = Result.failure<Any?>(e)
            completion.resumeWith(failed)
            throw e
        }
    }
}
