// Stands in for the open-measurement library's device settings (volume) observer, bundled in the
// ad SDK (served by no registry).
package sdk.settings

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import sdk.session.SessionRegistry

/** The observer's options; 0 is the default. */
class SettingsConfig(val flags: Int)

class SettingsObserver(
    handler: Handler,
    val context: Context,
    val config: SettingsConfig,
    val registry: SessionRegistry
) : ContentObserver(handler)
