/*
 * LiveData observer whose behaviour is chosen by kind. Kind 0 casts target to QueueActivity and
 * reads a nullable Boolean to show or hide its remove-from-queue button. Every other kind hands
 * the value and the target, cast to a one-argument function, to ub_2.z0.
 */
package observers

import android.view.View
import androidx.appcompat.widget.z0_2
import androidx.lifecycle.Observer as v_2
import logging.DebugManager as SdkUtils
import com.bellavex.view.activity.queue.QueueActivity
import kotlin.Function1
import io.didomi.sdk.ub_2

/**
 * Observer shared by several screens; [kind] selects how [target] is updated.
 */
class QueueButtonObserver(
    val target: Any,
    val kind: Int
) : v_2<Any?> {

    /** The queue screen's observer (kind 0). */
    constructor(target: QueueActivity) : this(target, 0)
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val target = target as QueueActivity
                // A null value leaves the button untouched; only true or false lead to any change.
                val t = t as Boolean?
                if (t != null) {
                    if (t) {
                        SdkUtils.logDebug(target, "Show Remove from Queue button")
                        SdkUtils.logDebug(target, "showRemoveFromQueueButton()")
                        val button = target.binding.removeFromQueueButton
                        // Skipped when the button is already visible, so repeated true values do
                        // not post the z0_2 runnable again.
                        if (button.visibility != View.VISIBLE) {
                            button.post(z0_2(button, 4))
                        }
                    }
                    else {
                        SdkUtils.logDebug(target, "Hide Remove from Queue button")
                        target.hideRemoveFromQueueButton2()
                    }
                }
            }
            else -> ub_2.z0(t, target as Function1<Any?, Unit>)
        }
    }
}
