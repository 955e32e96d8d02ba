/*
 * An App Startup initializer with no dependencies. It produces the Player by initialising the
 * singleton and returning it.
 */
package com.renvolia.framework.player

import android.content.Context
import androidx.startup.Initializer as ComponentInitializer

class PlayerInitializer : ComponentInitializer<Player> {
    // No dependencies on other libraries.
    override fun dependencies(): List<Class<out ComponentInitializer<*>>> = emptyList()

    override fun create(context: Context): Player {
        // Passing the application context keeps the player from holding on to an activity.
        return Player.instance.apply { initialise(context.applicationContext) }
    }
}
