/*
 * Adapts one stored object to several callback interfaces. Each method casts callbackOrDelegate to
 * the type it needs, and only invoke uses mappedItIndex to choose a branch.
 */
package app.bundles

import android.location.Location
import app.callbacks.ResultCallback
import app.functions.Mapper
import app.helpers.MediaSourceEventListener
import app.listeners.ListenerSet
import app.media.DrmManagerProvider
import app.sqlite.SqlDatabase
import app.tasks.OnCompleteListener
import app.tasks.OnSuccessListener
import app.tasks.Task
import com.bellavex.model.startup.StartupHelper
import com.google.android.exoplayer2.b1_2
import com.google.android.exoplayer2.drm.c_2
import com.google.android.exoplayer2.g0_2
import com.google.android.exoplayer2.q0_2
import com.google.android.exoplayer2.z0_2
import com.renvolia.framework.location.googleservices.LocationProviderGS

class CallbackAdapter(
    @JvmField val callbackOrDelegate: Any?,
    @JvmField val mappedItIndex: Int
) : Mapper, OnSuccessListener, ListenerSet.Event, DrmManagerProvider, OnCompleteListener {

    override fun get(item: q0_2?): c_2? {
        // Returns the stored object whatever item is passed.
        return callbackOrDelegate as c_2?
    }

    override fun apply(o: Any?): Any? {
        // Runs the stored statement on the given database and always returns null.
        val statement = callbackOrDelegate as String?
        (o as SqlDatabase).execSql(statement)
        return null
    }

    override fun invoke(o: Any?) {
        // Indexes 2 and 3 pass a field of the stored object to the listener. Any other index only
        // casts the argument.
        when (mappedItIndex) {
            2 -> {
                val state = callbackOrDelegate as z0_2
                val listener = o as b1_2.b_2
                g0_2.D
                listener.j(state.e)
            }

            3 -> {
                val source = callbackOrDelegate as g0_2
                (o as b1_2.b_2).l(source.y)
            }

            else -> (o as MediaSourceEventListener).javaClass
        }
    }

    override fun onComplete(task: Task) {
        val provider = callbackOrDelegate as LocationProviderGS
        // A successful task with a null location still goes to reportError, with task.exception
        // and the canceled flag.
        val location = task.result as Location?
        if (task.isSuccessful && location != null) {
            provider.dispatchLocation(location)
        } else {
            val canceled = task.isCanceled
            provider.reportError(task.exception, canceled)
        }
    }

    override fun onSuccess(result: Any?) {
        // Forwards the result together with the stored callback, which may be null.
        @Suppress("UNCHECKED_CAST")
        StartupHelper.invokeCallback(result, callbackOrDelegate as ResultCallback<String?, Unit>?)
    }
}
