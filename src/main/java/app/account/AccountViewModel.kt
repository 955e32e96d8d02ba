package app.account

/**
 * A sign-in flow screen that works on the user's account.
 */
interface AccountViewModel {

    /**
     * A screen of the account steps; it takes no calls beyond its form's.
     */
    interface Listener
}
