// Stands in for the bundled ad SDK's collection cycle of the dynamic collector (an obfuscated
// class of com.obleno, served by no registry): a cycle starts collecting and, after the collect
// duration, stops it, which uploads the batch.
package tasks

import android.os.Handler
import android.os.Looper
import com.obleno.obfuscated.dynamic.DynamicCollector

internal class DynamicCycleTask(private val collector: DynamicCollector, private val variant: Int) : Runnable {
    override fun run() {
        val main = Handler(Looper.getMainLooper())
        main.post { collector.setCollecting(true) }
        main.postDelayed({ collector.setCollecting(false) }, collector.config.collectDuration * 1000L)
    }
}
