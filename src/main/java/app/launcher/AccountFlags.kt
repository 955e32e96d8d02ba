package app.launcher

/**
 * How the sign-in flow was entered: from the account (profile) page, the user may go back out of
 * it; from the app's start, the flow has to be completed.
 */
object AccountFlags {
    @JvmField
    var cameFromAccountPageFlag: Boolean = false
}
