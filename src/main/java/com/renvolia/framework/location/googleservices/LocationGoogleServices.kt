package com.renvolia.framework.location.googleservices

import android.content.Context
import java.lang.ref.WeakReference

/**
 * The Google Play services location module, set up by LocationGoogleServicesInitializer: it keeps
 * the application context, weakly, for the provider's requests.
 */
object LocationGoogleServices {
    var context: WeakReference<Context> = WeakReference(null)
}
