package app

/** The app's own hook that adds values to analytics events; the same interface as wm.AppInterface. */
typealias AppInterface = wm.AppInterface
