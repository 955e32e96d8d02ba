// Stands in for the bundled ad SDK's obfuscated analytics collector (com.obleno, served by no
// registry): events are written to Android's log; nothing is sent.
package g5

import android.util.Log
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsCollectorForModules
import com.obleno.common.analytics.AnalyticsEvent

class a_2 : AnalyticsCollectorForModules {
    override fun log(event: AnalyticsEvent) {
        val priority = if (event.level == AnalyticsCollector.Level.ERROR) Log.WARN else Log.DEBUG
        Log.println(priority, "AdAnalytics", event.toString())
    }
}
