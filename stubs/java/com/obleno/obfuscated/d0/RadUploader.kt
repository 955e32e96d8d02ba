// Stands in for the bundled ad SDK's RAD uploader (com.obleno, served by no registry). No RAD
// server is reached here: a run drops the queued uploads, and their events stay locked until the
// next clean-up unlocks them or they expire.
package com.obleno.obfuscated.d0

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Job
import y3.SessionUpload
import java.util.concurrent.CopyOnWriteArrayList

object RadUploader {
    /** A delivery in flight and the job that sends it. */
    class Delivery(val upload: SessionUpload, val job: Job?)

    val pendingUploads = CopyOnWriteArrayList<SessionUpload>()

    val deliveries = CopyOnWriteArrayList<Delivery>()

    /** Headers sent with each delivery. */
    var headers: Map<String, Any> = emptyMap()

    var context: Context? = null

    val handler = Handler(Looper.getMainLooper())

    val uploadRunnable = Runnable {
        pendingUploads.clear()
    }
}
