package com.bellavex.model

import com.bellavex.model.analytics.BellaVexAnalytics
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.renvolia.framework.analytics.Analytics

/**
 * Callback of the snackbar shown instead of a download that the connection does not allow: once
 * the snackbar is on screen, an ERROR event is tracked. Nothing is tracked for a snackbar that is
 * never shown.
 */
class StartDownloadWithEventCallback(val snackbar: Snackbar) : BaseTransientBottomBar.BaseCallback<Snackbar>() {

    override fun onShown(transientBottomBar: Snackbar?) {
        val errorEvent = Analytics.createEvent(BellaVexAnalytics.Event.ERROR, null)
        errorEvent.putPlaceHolder(BellaVexAnalytics.PlaceHolder.ERROR_TEXT, "No connections available")
        Analytics.sendEvent(errorEvent)
    }
}

/** The same callback under the name the podcast sheets use for it. */
typealias DownloadSnackbarCallback = StartDownloadWithEventCallback
