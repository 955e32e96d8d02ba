package app.database

/**
 * Gives the sign-in layer the app's user store.
 */
interface DatabaseFactory {
    val database: UserDatabase
}
