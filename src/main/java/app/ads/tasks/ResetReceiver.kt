package app.ads.tasks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.ads.ih_2
import kotlin.jvm.internal.l_2

class ResetReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        // Both flags are cleared under one lock, so readers never see only one reset.
        synchronized(ih_2.b) {
            ih_2.c = false
            ih_2.d = false
        }

        l_2.v0(context)

    }
}
