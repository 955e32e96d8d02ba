/*
 * Finds this app's processes that ActivityManager reports as not responding and saves the main
 * thread's stack as a Facebook SDK instrument report. AnrChecker is a Runnable that gets the
 * ActivityManager from the SDK's application context and passes it to checkAnrState. Both entry
 * points return at once when FensaTixHandler already marks them as crashed, and they hand thrown
 * errors to recordCrash. The lastStackTrace field is shared across runs, so an unchanged hang is
 * saved only once.
 */
package app.diagnostics

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.fensatix.FensaTixHandler
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

internal object AnrDetector {
    /**
     * Only error entries with this uid are handled, so ANRs of other apps are ignored.
     */
    private val uid: Int = Process.myUid()
    private val executor: ScheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor()
    private var lastStackTrace: String = ""

    object AnrChecker : Runnable {
        override fun run() {
            if (FensaTixHandler.isCrashed(this)) {
                return
            }

            try {
                val am =
                        FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                                ?: return
                checkAnrState(am)
            } catch (e: Exception) {
                return
            } catch (t: Throwable) {
                FensaTixHandler.recordCrash(this, t)
            }
        }
    }

    @JvmStatic
    internal fun checkAnrState(am: ActivityManager) {
        if (FensaTixHandler.isCrashed(AnrDetector::class.java)) {
            return
        }

        try {
            // A null list means no process is in an error state.
            val processes = am.processesInErrorState ?: return
            outer@ for (processError in processes) {
                // Check for ANR error condition and same UID
                if (processError.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    processError.uid == uid) {
                    // Get main thread stack trace
                    val mainThread = Looper.getMainLooper().thread
                    // The stack is read when the scan runs, so it shows where the main thread is
                    // at that moment.
                    val stackTraceElements = mainThread.stackTrace
                    val stackTraceJSON = JSONArray()
                    for (element in stackTraceElements) {
                        stackTraceJSON.put(element.toString())
                    }
                    // The JSON string form lets the stack be compared with the last saved one as
                    // plain text.
                    val stackTrace = stackTraceJSON.toString()

                    if (stackTrace == lastStackTrace) {
                        continue@outer
                    }

                    if (InstrumentUtility.isSDKRelatedThread(mainThread)) {
                        // Stored only when isSDKRelatedThread(mainThread) passes, so a stack that fails that
                        // check is checked again on a later scan.
                        lastStackTrace = stackTrace
                        // The report combines the process's short error message with the
                        // serialized stack.
                        val instrumentData = InstrumentData.Builder.build(processError.shortMsg, stackTrace)
                        instrumentData.save()
                    }
                }
            }
        } catch (t: Throwable) {
            FensaTixHandler.recordCrash(AnrDetector::class.java, t)
        }
    }
}
