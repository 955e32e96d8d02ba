/*
 * Prepares the application process. attachBaseContext installs multidex before anything else runs.
 * onCreate then starts the SDKs and the app singleton in a fixed order. createFirebaseConfig
 * supplies the screens and factories the Firebase auth provider needs. Subclasses must supply
 * onAppStart, onAppResume and onAppStop.
 */
package app.main

import android.content.Context
import android.content.pm.ApplicationInfo
import logging.DebugManager as SdkUtils
import com.facebook.FacebookSdk as AppIdProvider
import com.bellavex.App as AppInstance
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.database.DatabaseManagerFactory
import com.bellavex.model.user.ShuffleUserFactory
import com.bellavex.view.activity.login.emailverif.ATEmailVerifActivity
import com.bellavex.view.activity.login.loginsignup.ATLoginSignUpActivity
import com.renvolia.framework.firebaseauth.AFBInitProvider
import io.branch.referral.Branch
import java.io.File
import appbase.BaseApplication
import authconfig.FirebaseConfig
import multidex.MultiDexHelper

abstract class BaseAppApplication : BaseApplication(), AFBInitProvider.InitProvider {

    abstract fun onAppStart()
    abstract fun onAppResume()
    abstract fun onAppStop()



    // 1. Configuration used by the Firebase auth provider
    final override fun createFirebaseConfig(): FirebaseConfig {
        // The login and email verification screens are passed as classes, and the database and
        // user factories as objects.
        return FirebaseConfig().apply {
            loginActivity = ATLoginSignUpActivity::class.java
            emailVerifActivity = ATEmailVerifActivity::class.java
            limit = 0x7FFFFFFF // Int.MAX_VALUE
            databaseFactory = DatabaseManagerFactory
            userFactory = ShuffleUserFactory
        }
    }

    // 2. Initialize Multidex early
    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Init Multidex
        if (!MultiDexHelper.installed) {
            try {
                // If reading applicationInfo throws, ai becomes null and installation is skipped
                // without any error. A failure inside install, by contrast, is rethrown as a
                // RuntimeException that carries the original message.
                val ai: ApplicationInfo? = try {
                    applicationInfo
                } catch (e: RuntimeException) {
                    null
                }
                val file = if (ai != null) File(ai.sourceDir) else null
                val dataDir = if (ai != null) File(ai.dataDir) else null
                if (file != null && dataDir != null) {
                    MultiDexHelper.install(this, file, dataDir)
                }
            } catch (e: Exception) {
                // It failed, just die.
                throw RuntimeException("MultiDex installation failed (${e.message}).")
            }
        }
    }

    /**
     * AppInstance.init must run before step 6, which reads AppInstance.session; a null session
     * skips the app-specific SDK block.
     */
    override fun onCreate() {
        // 1. Initialize Super
        super.onCreate()

        // 2. Branch Init
        Branch.getAutoInstance(this)

        // 3. Initialize AppInstance
        AppInstance.init(this)

        // 4. Init Analytics (BellaVex)
        BellaVexAnalytics.init(this)

        // 5. Init Branch again
        Branch.getAutoInstance(this)

        // 6. Init specific SDKs based on the app (digicel)
        if (AppInstance.session?.appId == "digicel") {
            // This runs only when a session exists and its appId equals the checked literal; a
            // null session skips the block. The log line then records whether initialization took
            // effect.
            AppIdProvider.initialize(this)
            SdkUtils.logDebug(this,"FacebookSdk.isInitialized(): ${AppIdProvider.isInitialized()}")
        }
   }

}
