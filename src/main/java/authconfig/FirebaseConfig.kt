package authconfig

import android.app.Activity
import app.database.DatabaseFactory
import com.bellavex.model.user.ShuffleUserFactory

/**
 * What the Firebase-auth layer needs from the app: its login and email-verification screens, the
 * user store and the factory of its users.
 */
class FirebaseConfig {
    var loginActivity: Class<out Activity>? = null
    var emailVerifActivity: Class<out Activity>? = null
    var limit: Int = 0
    var databaseFactory: DatabaseFactory? = null
    var userFactory: ShuffleUserFactory? = null
}
