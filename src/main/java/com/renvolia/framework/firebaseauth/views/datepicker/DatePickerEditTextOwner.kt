package com.renvolia.framework.firebaseauth.views.datepicker

/**
 * Owns a date field filled from a date picker dialog; the dialog hands the chosen date to
 * [onDateSetListener], and a null listener drops it.
 */
interface DatePickerEditTextOwner {

    val onDateSetListener: OnDateSetListener?

    /** Hears the date chosen; month is zero-based, as DatePicker reports it. */
    fun interface OnDateSetListener {
        fun onDateSet(year: Int, month: Int, dayOfMonth: Int)
    }
}
