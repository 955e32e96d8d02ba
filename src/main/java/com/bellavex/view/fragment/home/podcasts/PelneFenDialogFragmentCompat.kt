package com.bellavex.view.fragment.home.podcasts

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/*
 * The material snackbar's minified members as the download sheets (PelneFenDialogFragment,
 * PodcastDetailFragment) call them.
 */

/** The snackbar's view. */
internal val Snackbar.c: View
    get() = view

/** Adds a callback told when the snackbar is shown and dismissed. */
internal fun Snackbar.i(callback: BaseTransientBottomBar.BaseCallback<Snackbar>): Snackbar = addCallback(callback)

/** Shows the snackbar. */
internal fun Snackbar.j() = show()
