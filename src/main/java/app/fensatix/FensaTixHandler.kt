/*
 * Records objects that threw while enabled is true, keeping them in a weakly keyed set so
 * isCrashed can check them later. When ShieldSettings reports that reporting is on, it also passes
 * the throwable to j0_2.execute and saves CrashShield instrument data.
 */
package app.fensatix

import com.facebook.LoggingBehavior
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.ExceptionAnalyzer as j0_2
import sdkcore.AppIdProvider
import sdkcore.ShieldSettings
import java.util.Collections
import java.util.HashSet
import java.util.WeakHashMap

object FensaTixHandler {

    // Objects that have thrown; held weakly so they can still be garbage collected
    @JvmField
    val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmField
    var enabled = false

    @JvmStatic
    fun recordCrash(o: Any, e: Throwable?) {
        // Until enabled is set true nothing is recorded or reported, so isCrashed stays false for
        // every object.
        if (!enabled)
            return

        crashedObjects.add(o)

        val loggingBehaviors: HashSet<LoggingBehavior> = AppIdProvider.loggingBehaviors
        if (ShieldSettings.isReportingEnabled()) {
            j0_2.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isCrashed(o: Any): Boolean {
        return crashedObjects.contains(o)
    }
}
