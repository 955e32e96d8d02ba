package ep

/**
 * View model of a sign-in flow screen (the activity around the flow's fragment): it knows its
 * screen and the data the screen was opened with. The screen sets both, then calls initialize.
 */
open class ViewModelBase {

    /**
     * The screen this model reports to.
     */
    var view: Any? = null

    /**
     * What the screen was opened with; the flow's screens open with none.
     */
    var data: Any? = null

    /**
     * Set once initialize ran.
     */
    var initialized = false
        private set

    open fun initialize() {
        initialized = true
    }
}
