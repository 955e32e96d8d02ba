/*
 * For idx 0 it treats the value as a nullable list of schedule items and passes non-null lists to
 * the fragment's adapter. Any other idx forwards the value and the receiver, cast to ValueHandler,
 * to oe_2.x0.
 */
package schedule

import androidx.lifecycle.Observer

import callbacks.ValueHandler

import com.bellavex.model.schedules.ScheduleItem

import io.didomi.sdk.oe_2

class ScheduleDayObserver(real: Any, idx: Int): Observer<Any?> {
    private val real: Any = real
    private val idx: Int = idx
    override fun onChanged(arg: Any?) {
      if(idx == 0) {
        val fragment = real as ScheduleDayFragment
        @Suppress("UNCHECKED_CAST")
        val list = arg as java.util.ArrayList<ScheduleItem>?
        if(list != null) {
          fragment.adapter?.addAdditionalItemsAndSubmitList(list)
        }
        return
      }
      oe_2.x0(arg, real as ValueHandler)
    }
  }
