/*
 * Supplies the AdProviderAIM singleton to androidx.startup, opening the app-private advert
 * settings preferences file along the way.
 */
package com.renvolia.framework.adverts.aim

import android.content.Context
import androidx.startup.Initializer
import java.lang.ref.WeakReference

class AdProviderAIMInitializer : Initializer<AdProviderAIM> {

    override fun create(context: Context): AdProviderAIM {
        val instance = AdProviderAIM

        // Uses the application context rather than the caller's, so no Activity is held.
        val applicationContext = context.applicationContext
        WeakReference(applicationContext)

        applicationContext.getSharedPreferences(
            "aim_advert_settings",
            Context.MODE_PRIVATE
        )

        return instance
    }

    override fun dependencies() = emptyList<Class<Initializer<*>>>()

}
