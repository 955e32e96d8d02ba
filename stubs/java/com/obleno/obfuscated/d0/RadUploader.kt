// Stands in for the bundled ad SDK's RAD uploader (com.obleno, served by no registry). No RAD
// server is reached here: a run drops the queued uploads, and their events stay locked until the
// next clean-up unlocks them or they expire.
package com.obleno.obfuscated.d0

import y3.SessionUpload
import java.util.concurrent.CopyOnWriteArrayList

object RadUploader {
    val pendingUploads = CopyOnWriteArrayList<SessionUpload>()

    val uploadRunnable = Runnable {
        pendingUploads.clear()
    }
}
