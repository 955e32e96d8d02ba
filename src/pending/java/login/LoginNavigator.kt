package login

/**
 * Host of the tester login page: told when the right passcode was entered.
 */
interface LoginNavigator {
    fun onLoginSucceeded()
}
