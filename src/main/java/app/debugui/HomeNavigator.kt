/*
 * A parent fragment implements this to handle up navigation for the fragments it hosts.
 */
package app.debugui

interface HomeNavigator {

    fun onNavigateUp()

}
