package analytics

import applifecycle.ActivityProvider
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.analytics.AnalyticsTracker
import feedcore.FeedConfig
import java.util.HashMap

/**
 * What the analytics framework is set up with: the feed of its remote settings, the trackers that
 * send events, the activity lifecycle it follows, the placeholders events may carry with their
 * fixed values, the page name of each screen class, and the app's hook that adds values to events.
 */
abstract class BaseAnalyticsConfig {

    abstract val config: FeedConfig?

    abstract val items: List<AnalyticsTracker>?

    abstract val lifecycleManager: ActivityProvider

    abstract val placeholderTypes: Array<AIMAnalyticEvent.PlaceHolderNameProvider>

    abstract val globalStaticValues: HashMap<AIMAnalyticEvent.PlaceHolderNameProvider, String>

    abstract val pages: HashMap<Class<*>, String>

    abstract val analyticsConfig: app.AppInterface?

    /** Extra parameters per tracker; null when there are none. */
    abstract val trackerParams: HashMap<AnalyticsTracker, HashMap<String, String>>?
}
