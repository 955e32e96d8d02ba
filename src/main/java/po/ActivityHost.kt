package po

/**
 * A sign-in flow screen that hosts the flow's fragment.
 */
interface ActivityHost {

    interface Listener
}
