/*
 * Callback a parent fragment implements to learn that the login dialog was dismissed.
 */
package ui.login

interface LoginDismissListener {

	fun onLoginDismissed()

}
