/*
 * Runs one deferred job chosen by type, casting subject and action to match. Type 0 reports an
 * acquired DRM session to a listener, 1 delivers an event to each unreleased listener holder, and
 * any other value posts a notification through a helper. The secondary constructor always uses
 * type 0. Objects that do not fit the chosen branch's casts throw ClassCastException when run.
 */
package app.task

import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.drm.DrmSessionEventListener as b_2
import download.DownloadNotificationHelper
import java.util.concurrent.CopyOnWriteArraySet
import listeners.ListenerSet
import logging.Logger

class DispatchRunnable(val id: Int, val subject: Any?, val action: Any?, val type: Int) :
    Runnable {

    constructor(eventDispatcher: b_2.EventDispatcher, listener: b_2, id: Int) : this(id, eventDispatcher, listener, 0)

    override fun run() {
        when (type) {
            0 -> {
                //Drm Manager
                val eventDispatcher = subject as b_2.EventDispatcher
                val listener = action as b_2
                // id is passed as the third argument of the callback.
                listener.onDrmSessionAcquired(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, id)
            }

            1 -> {
                //ListenerSet
                @Suppress("UNCHECKED_CAST")
                val holders = subject as CopyOnWriteArraySet<ListenerSet.ListenerHolder<Any>>
                @Suppress("UNCHECKED_CAST")
                val action1 = action as ListenerSet.Event<Any>
                // Iterating a CopyOnWriteArraySet walks a snapshot, so holders added or removed
                // while an event is invoked do not change this loop. An id of -1 delivers the
                // event without adding a flag.
                for (holder in holders) {
                    if (!holder.released) {
                        if (id != -1) {
                            holder.flagsBuilder.add(id)
                        }
                        holder.needsIterationFinishedEvent = true
                        action1.invoke(holder.listener)
                    }
                }
            }

            else -> {
                //Download Helper
                val helper = subject as DownloadNotificationHelper
                val notifData = action as NotificationCompat.Builder
                Logger.debug(helper, "notify $id")
                // id doubles as the notification id, and the builder is built on whatever thread
                // runs this.
                helper.notificationManager.notify(id, notifData.build())
            }
        }
    }
}
