package app.debugui

/**
 * Host of the debug home page: asked to move on to the tester login.
 */
interface HomeNavigator {
    fun onNavigateUp()
}
