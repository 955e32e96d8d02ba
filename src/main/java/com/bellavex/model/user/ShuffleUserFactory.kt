package com.bellavex.model.user

/**
 * Makes the app's user for the sign-in layer, so that every signed-in user is a ShuffleUser.
 */
object ShuffleUserFactory {

    fun createUser(): ShuffleUser = ShuffleUser()
}
