package adapters

import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.renvolia.framework.location.googleservices.LocationProviderGS

/**
 * Ends the location provider's last-known-location read: a location is sent to the listeners as
 * UPDATED; no location (none known yet) or a failure is reported as REQUEST_FAILED. [kind] is the
 * number the caller made it under (6).
 */
class ListenerAdapter(private val provider: LocationProviderGS, val kind: Int) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        val location = if (task.isSuccessful) task.result as? Location else null
        when {
            location != null -> provider.dispatchLocation(location)
            task.isSuccessful -> provider.reportError(Exception("Location returned is null"), false)
            else -> provider.reportError(task.exception, false)
        }
    }
}
