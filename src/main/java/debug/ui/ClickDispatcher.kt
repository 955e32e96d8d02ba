/*
 * Routes view clicks by the kind code fixed at construction, casting the target to the type that
 * kind expects and passing it with the clicked view to one handler.
 */
package debug.ui

import android.view.View
import io.didomi.sdk.c_2
import io.didomi.sdk.ef_2
import io.didomi.sdk.h9_2
import io.didomi.sdk.ig_2
import io.didomi.sdk.l9_2
import io.didomi.sdk.la_2
import io.didomi.sdk.s4_2
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import io.didomi.sdk.view.mobile.DidomiToggle

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Kind 0 closes the debug dialog as BackKeyListener does; any kind outside 0 to 6 goes
            // to the toggle handler, and a wrong target type makes the cast throw.
            when (kind) {
                0 -> {
                    if (!(target as DebugDialogFragment).childFragmentManager.S()) target.dismiss()
                }
                1 -> c_2.x0(target as c_2, v)
                2 -> ef_2.t(target as s4_2, v)
                3 -> h9_2.z0(target as h9_2, v)
                4 -> ig_2.t(target as DidomiTVSwitch, v)
                5 -> l9_2.z0(target as l9_2, v)
                6 -> la_2.y0(target as la_2, v)
                else -> DidomiToggle.b(target as DidomiToggle, v)
            }
        }
    }
