package notification

import android.content.Context
import applifecycle.ActivityProvider

/**
 * What a notification helper posts with: the context (the service that owns the notifications)
 * and the app's lifecycle, when known.
 */
class NotificationConfig(
    val context: Context,
    val lifecycleManager: ActivityProvider?
)
