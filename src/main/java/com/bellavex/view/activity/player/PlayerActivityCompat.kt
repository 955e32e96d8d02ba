package com.bellavex.view.activity.player

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bellavex.model.BaseItem
import com.bellavex.model.queue.QueueManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import ui.player.PlayerViewModel

/** Sets the value (the minified name of [MutableLiveData.setValue]); main thread only. */
internal fun <T> MutableLiveData<T>.l(value: T) {
    setValue(value)
}

/** The snackbar's own view (the minified name of [Snackbar.getView]). */
internal val Snackbar.c: View
    get() = view

/** Adds a shown/dismissed callback (the minified name of [Snackbar.addCallback]). */
internal fun Snackbar.i(callback: BaseTransientBottomBar.BaseCallback<Snackbar?>): Snackbar =
    addCallback(callback)

/** Shows the snackbar (the minified name of [Snackbar.show]). */
internal fun Snackbar.j() = show()

/** The prefix of the download notification text, under the name the player screen sets it by. */
internal var PlayerViewModel.downloadingTitle: String
    get() = downloadNotificationTextPrefix
    set(value) {
        downloadNotificationTextPrefix = value
    }

/** The queue's rows as the queue screen shows them; the same LiveData as [QueueManager.queuePageItems]. */
internal fun QueueManager.getQueuePageItems(): LiveData<List<BaseItem>> = queuePageItems
