// Stands in for the open-measurement library's display metrics holder, bundled in the ad SDK
// (served by no registry).
package sdk.display

import android.view.WindowManager

object DisplayInfo {
    @JvmStatic
    var density: Float = 1f

    @JvmStatic
    var windowManager: WindowManager? = null
}
