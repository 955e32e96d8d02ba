package app.fragments

import android.view.View
import android.widget.TextView
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.streams.StreamRepo
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/** Whether the item is a podcast episode, read as the property the fragment names. */
val PodcastItem.isPodcast: Boolean get() = isPodcast()

/** The stream of the station of this id; station ids are numbers, the repo reads them as text. */
fun StreamRepo.getStationStream(id: Int?): StreamItem? = id?.let { getStationStream(it.toString()) }

/** The snackbar's own view (the material library's minified field). */
val Snackbar.c: View get() = view

/** Adds a callback that hears the snackbar shown and dismissed (the minified addCallback). */
fun Snackbar.i(callback: BaseTransientBottomBar.BaseCallback<Snackbar>): Snackbar = addCallback(callback)

/** Shows the snackbar (the minified show). */
fun Snackbar.j() = show()

/** Whether the text keeps to one line; false lets it wrap. */
var TextView.isSingleLine: Boolean
    get() = maxLines == 1
    set(value) = setSingleLine(value)
