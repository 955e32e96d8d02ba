package app.state

/**
 * Holds a flag that a task sets later, on the thread the task runs on.
 */
class FlagUpdater {

    var flag: Boolean = false

    companion object {
        @JvmStatic
        fun applyFlag(updater: FlagUpdater, flag: Boolean) {
            updater.flag = flag
        }
    }
}
