// Stands in for the bundled ad SDK's obfuscated companion-ad module and its manager (com.obleno,
// served by no registry): with no ads there is no companion to show.
package n4

import android.os.Handler
import android.os.Looper
import com.ad.core.companion.AdCompanionOptions

object a_2 {
    /** The companion manager. */
    @JvmField
    var a: b_2 = b_2()

    /** The module registered with the ModuleManager. */
    @JvmField
    val b: Any = Any()
}

class b_2 {
    @JvmField
    val a: Handler = Handler(Looper.getMainLooper())

    @JvmField
    val c: Runnable = Runnable {}

    @JvmField
    var d: AdCompanionOptions = AdCompanionOptions()

    @JvmField
    val e: MutableList<Any> = ArrayList()

    @JvmField
    var f: Boolean = true

    @JvmField
    var g: Any? = null

    /** Sets the companion view shown; null hides it. */
    fun b(view: Any?) {
        g = view
    }
}
