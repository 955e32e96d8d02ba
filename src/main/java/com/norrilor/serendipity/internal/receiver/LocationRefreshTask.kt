/*
 * Runnable that passes the application context and the shared preferences holder to
 * LocationSyncHelper.sync on whichever thread runs it.
 */
package com.norrilor.serendipity.internal.receiver

import android.content.Context
import norrilor.store.PreferencesHolder
import sync.LocationSyncHelper

internal class LocationRefreshTask(private val context: Context, private val preferencesHolder: PreferencesHolder
) : Runnable {
    override fun run() {
        LocationSyncHelper.sync(context.applicationContext, preferencesHolder)
    }
}
