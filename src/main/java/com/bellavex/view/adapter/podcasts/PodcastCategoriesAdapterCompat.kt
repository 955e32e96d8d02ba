package com.bellavex.view.adapter.podcasts

import android.app.Activity
import android.content.Context

/**
 * False when the context is an activity that is finishing or destroyed, where an image request may
 * no longer be started or cleared; true for any other context.
 */
internal fun Context.isContextAlive(): Boolean =
    (this as? Activity)?.let { !it.isFinishing && !it.isDestroyed } ?: true
