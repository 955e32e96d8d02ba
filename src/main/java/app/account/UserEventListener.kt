package app.account

import account.ShuffleUserBase

/**
 * Told when a stored user is read or changes (onDataChange), or when reading it failed or was
 * stopped (onCancelled).
 */
interface UserEventListener {
    fun onDataChange(user: ShuffleUserBase)
    fun onCancelled()
}
