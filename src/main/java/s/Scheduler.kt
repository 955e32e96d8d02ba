package s

import android.content.Context
import norrilor.store.PreferencesHolder
import storage.SessionStorage

/**
 * What the session upload of the audience SDK runs with: the context, the session store and the
 * audience store.
 */
class Scheduler(context: Context, preferences: PreferencesHolder) {

    @JvmField
    val dependencies: Triple<Context, SessionStorage, PreferencesHolder> =
        Triple(context, SessionStorage(context), preferences)
}
