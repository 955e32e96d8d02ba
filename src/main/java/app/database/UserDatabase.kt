package app.database

import account.ShuffleUserBase
import app.account.UserEventListener

/**
 * Where the sign-in layer keeps its users: read one by uid, write one, and be told when the
 * stored user changes.
 */
interface UserDatabase {
    fun monitorUser(uid: String?, callback: UserEventListener)
    fun stopMonitoringUser(uid: String?, callback: UserEventListener)
    fun readUser(uid: String, callback: UserEventListener?)
    fun writeUser(user: ShuffleUserBase?)
}
