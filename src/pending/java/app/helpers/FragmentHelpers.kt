/*
 * Provides a ListenerSet event whose invoke only checks the listener's type, plus static helpers
 * that build strings, create a fragment transaction object, wrap a task, and format then log a
 * message. The helpers share no state.
 */
package app.helpers

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ListenerSet
import com.google.android.gms.internal.ads.gr_2
import com.google.android.gms.internal.ads.t11
import com.google.android.gms.internal.ads.x11
import com.google.android.gms.internal.ads.z11
import com.revenuecat.purchases.common.LogIntent
import com.revenuecat.purchases.common.log
import kotlin.jvm.internal.g_2

class IntValueEvent(
    eventInfo: MediaSourceEventListener.EventInfo?,
    value: Int
) : ListenerSet.Event {

    companion object {
        @JvmStatic
        fun newTransaction(manager: FragmentManager, owner: FragmentManager): androidx.fragment.app.a_2 {
            return androidx.fragment.app.a_2(owner)
        }

        @JvmStatic
        fun wrapTask(task: x11, value: Int): z11 {
            return t11.a(gr_2(task, value))
        }

        @JvmStatic
        fun joinWithInt(capacity: Int, text: String?, number: Int): String {
            // capacity sets only the starting size; text "page" and number 2 give "page2", and a
            // null text gives "null2".
            return StringBuilder(capacity).append(text).append(number).toString()
        }

        @JvmStatic
        fun appendLabel(view: RecyclerView, builder: StringBuilder): String {
            // Writes into the caller's builder, so the returned text keeps what the builder held
            // before.
            builder.append(view.C())
            return builder.toString()
        }

        @JvmStatic
        fun joinWithBoolean(prefix: String, flag: Boolean): String {
            // The flag is appended as "true" or "false".
            return StringBuilder(prefix).append(flag).toString()
        }

        @JvmStatic
        fun builderWithInt(prefix: String, number: Int, suffix: String?): StringBuilder {
            return StringBuilder(prefix).append(number).append(suffix)
        }

        @JvmStatic
        fun builderOf(first: String?, second: String?): StringBuilder {
            return StringBuilder().append(first).append(second)
        }

        @JvmStatic
        fun noOp() {
        }

        @JvmStatic
        fun logFormatted(args: Array<Any?>, count: Int, format: String, expression: String, intent: LogIntent) {
            // copyOf(count) trims args or pads them with nulls, so one argument "x" with count 2
            // and format "%s-%s" gives "x-null". The same message then goes through g_2.e and on
            // to the purchases library's log under the given intent.
            val message = String.format(format, *args.copyOf(count))
            g_2.e(message, expression)
            log(intent, message)
        }
    }

    // The listener callback is empty by default, so only the listener type is checked.
    override fun invoke(listener: Any?) {
        listener as MediaSourceEventListener
    }
}
