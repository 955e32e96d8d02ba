package monitor

/** Base of the framework's monitors (NetworkMonitor): each has its config. */
abstract class MonitorBase<Config> {
    abstract val config: Config
}
