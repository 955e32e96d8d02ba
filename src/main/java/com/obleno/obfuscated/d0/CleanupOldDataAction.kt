/*
 * Unlocks all stored events, then deletes expired sessions and events, passing the retention and
 * the current time in epoch seconds. Each step is skipped when no database is set.
 */
package com.obleno.obfuscated.d0

import rj.Dispatcher

class CleanupOldDataAction {

    fun run() {
        Dispatcher.database?.run {
            eventSessionDao().unlockEvents()
        }
        Dispatcher.database?.run {
            val timestamp = System.currentTimeMillis() / 1000
            eventSessionDao().deleteExpiredSessions(Dispatcher.retention, timestamp)
            eventSessionDao().deleteExpiredEvents(Dispatcher.retention, timestamp)
        }
    }
}
