package appbase

import android.app.Application
import com.renvolia.framework.firebaseauth.AFBInitProvider

/**
 * The framework's Application base. An app that provides the Firebase-auth configuration
 * (AFBInitProvider.InitProvider) has it handed to the auth init provider as it is created.
 */
abstract class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        (this as? AFBInitProvider.InitProvider)?.let { AFBInitProvider.init(it) }
    }
}
