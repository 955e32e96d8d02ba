package config

/** Base of the state or config of a manager bound to the app's lifecycle (location, downloads). */
open class LifecycleManagerConfig
