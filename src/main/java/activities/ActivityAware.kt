package activities

/**
 * Marks an activity of the app (BaseActivity2) so AppLifecycleManager can tell the app's own
 * activities from others (SDK activities) when they are created or resumed.
 */
interface ActivityAware
