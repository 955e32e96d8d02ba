package com.bellavex.model

import android.view.View
import com.google.android.material.snackbar.Snackbar
import ie.communicorp.bellavex.R

/**
 * The snackbar shown when a download has to wait for Wi-Fi; [h] stands for the material library's
 * minified factory as Extensions.kt calls it.
 */
object DownloadSnackbar {
    fun h(view: View): Snackbar = Snackbar.make(view, R.string.download_needs_wifi, Snackbar.LENGTH_LONG)
}

/** Adds an OK button that runs [onAction] on the snackbar (the minified setAction). */
fun Snackbar.i(onAction: Snackbar.() -> Unit): Snackbar = setAction(R.string.ok) { onAction() }

/** Dismisses the snackbar; [event] 3 is DISMISS_EVENT_MANUAL, the only one public code can send. */
@Suppress("UNUSED_PARAMETER")
fun Snackbar.b(event: Int) = dismiss()

/** Shows the snackbar (the minified show). */
fun Snackbar.j() = show()
