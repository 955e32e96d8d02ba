/*
 * Builds an AuthComponent when called, typically on a background thread. While either f_2.r or
 * f_2.s is -1, it reads the locally bundled auth module version and, if one exists, a Play
 * services status and remote module version, and stores the results in those static fields so that
 * every loader shares them. Each nonzero stored value then enables one AuthApiClient, built from
 * its own clone of the options with a different useDynamite flag. Both values and an empty map go
 * into AuthConfig alongside the two clients, either of which may be null.
 */
package auth

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailabilityLight as PlayServicesChecker
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.common.api.internal.ApiExceptionMapper as v0_2
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.jvm.internal.f_2

class AuthComponentLoader(val context: Context,
                          val options: ApiKeyOptions): Callable<AuthComponent<ApiKeyOptions>> {

    override fun call(): AuthComponent<ApiKeyOptions> {
        // The module versions are resolved once and cached in f_2.r / f_2.s
        if (f_2.r == -1 || f_2.s == -1) {
            val moduleVersion = DynamiteModule.getLocalVersion(context, "com.google.firebase.auth")
            val loaderMode: Int
            // A local version of 0 means no bundled module, so loaderMode is forced to 1 without
            // asking Play services.
            if (moduleVersion == 0) {
                loaderMode = 1
            } else {
                // Any status other than 0 or 2 gives loaderMode 0, which leaves the standalone
                // client unbuilt below; for example, status 1 yields 0.
                val status = PlayServicesChecker.getInstance().isGooglePlayServicesAvailable(context, 12451000)
                // Only status 0 or 2 falls back to the local module version
                loaderMode = if (status != 0 && status != 2) 0 else DynamiteModule.getRemoteVersion(context, "com.google.android.gms.firebase_auth")
            }
            // Both fields are written only after the probe finishes, so a later call skips the
            // probe once neither field holds -1.
            f_2.r = loaderMode
            f_2.s = moduleVersion
        }
        var firebaseAuthDynamite: AuthApiClient<ApiKeyOptions>? = null
        // A nonzero local version builds the client flagged for the dynamite module; otherwise it
        // stays null.
        if (f_2.s != 0) {
            // Cloning leaves the caller's options untouched, since each client sets useDynamite on
            // its own copy.
            val newOptions = options.clone() as ApiKeyOptions
            newOptions.useDynamite = true
            firebaseAuthDynamite = AuthApiClient(context, AuthApi.firebaseAuthApi, newOptions, v0_2())
        }
        var firebaseAuthStandalone: AuthApiClient<ApiKeyOptions>? = null
        // loaderMode is 1 when there is no local module, or a remote version, and any nonzero
        // value builds the client with useDynamite false.
        if (f_2.r != 0) {
            val newOptions = options.clone() as ApiKeyOptions
            newOptions.useDynamite = false
            firebaseAuthStandalone = AuthApiClient(context, AuthApi.firebaseAuthApi, newOptions, v0_2())
        }
        val config = AuthConfig(f_2.r, f_2.s
            , Collections.emptyMap())
        return AuthComponent(firebaseAuthStandalone, firebaseAuthDynamite, config)
    }

}
