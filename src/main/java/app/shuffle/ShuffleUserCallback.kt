package app.shuffle

import callback.Consumer
import com.bellavex.model.user.ShuffleUser

/**
 * Ignores its boolean result and always passes the stored user to ShuffleLogin.postUserResult.
 */
class ShuffleUserCallback(
    val user: ShuffleUser,
    val owner: ShuffleLogin
) : Consumer<Boolean> {
    override fun onResult(result: Boolean) = owner.postUserResult(user)
}
