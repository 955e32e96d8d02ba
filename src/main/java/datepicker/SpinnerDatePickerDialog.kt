/*
 * Dialog showing a spinner-style DatePicker inflated from a layout, which reports the picked date
 * to the owning edit text's listener when OK is pressed. The picker alone holds the date: the
 * constructor sets it, year, month and day are saved and restored across recreation, and it is
 * read back on the positive button.
 */
package datepicker

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.DatePicker
import androidx.fragment.app.FragmentActivity
import com.renvolia.framework.firebaseauth.views.datepicker.DatePickerEditTextOwner
import ie.communicorp.bellavex.R

/**
 * A simple dialog containing an [DatePicker].
 */
class SpinnerDatePickerDialog(
        context: FragmentActivity,
        private val listener: DateSetListener,
        year: Int, monthOfYear: Int, dayOfMonth: Int) :
        AlertDialog(context, R.style.SpinnerDatePickerDialogTheme), DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    /**
     * Inflated without a parent because setView in the init block attaches it to the dialog.
     */
    private val datePicker: DatePicker = LayoutInflater.from(this.context).inflate(R.layout.view_date_picker, null) as DatePicker

    init {
        datePicker.init(year, monthOfYear, dayOfMonth, this)
        setView(datePicker)
        setButton(DialogInterface.BUTTON_POSITIVE, this.context.getString(android.R.string.ok), this)
        setButton(DialogInterface.BUTTON_NEGATIVE, this.context.getString(android.R.string.cancel), this)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> cancel()
            // The listener must also be a DatePickerEditTextOwner or the cast throws; a null
            // onDateSetListener means no date is reported.
            DialogInterface.BUTTON_POSITIVE -> {
                // Clearing focus commits any value still being typed into a spinner before the
                // fields are read.
                datePicker.clearFocus()
                val year = datePicker.year
                val month = datePicker.month
                val dayOfMonth = datePicker.dayOfMonth
                // The listener passes the chosen date on to its edit text's own listener
                (listener as DatePickerEditTextOwner).onDateSetListener?.onDateSet(year, month, dayOfMonth)
            }
        }
    }

    override fun onDateChanged(view: DatePicker, year: Int, month: Int, day: Int) =
            datePicker.init(year, month, day, this)

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val year = savedInstanceState.getInt("year")
        val month = savedInstanceState.getInt("month")
        val day = savedInstanceState.getInt("day")
        datePicker.init(year, month, day, this)
    }

    /**
     * The keys must match those read in onRestoreInstanceState; month is the picker's zero-based
     * value, so March is stored as 2.
     */
    override fun onSaveInstanceState(): Bundle {
        val state = super.onSaveInstanceState()
        state.putInt("year", datePicker.year)
        state.putInt("month", datePicker.month)
        state.putInt("day", datePicker.dayOfMonth)
        return state
    }

    interface DateSetListener
}
