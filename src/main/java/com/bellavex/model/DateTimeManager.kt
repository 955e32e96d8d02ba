/*
 * Turns timestamp strings in the yyyy-MM-dd'T'HH:mm:ssZZZZZ form into display text, such as full
 * dates, month names, clock times and relative today or yesterday labels, and formats
 * hour-and-minute durations. getDate is the shared parser. getDateText, getHour and getMonthText
 * build on it and return null when it fails, while the string overload of getFuzzyDate parses on
 * its own and returns its input when parsing fails. Labels come from StringRepo resources. No
 * state is shared, because each call creates its own formatters.
 */
package com.bellavex.model

import com.bellavex.model.strings.StringRepo
import ie.communicorp.bellavex.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeManager {

    /**
     * 86,400,000 fits in an Int, and dividing a Long epoch time by it gives a Long whole-day
     * count.
     */
    private const val MILLISECONDS_IN_A_DAY = 1000 * 60 * 60 * 24

    fun getDate(contentDateString: String) : Date? {
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between callers.
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
        return try {
            inputFormatter.parse(contentDateString)
        } catch (pe: Exception) {
            null
        }
    }

    fun getDateText(contentDateString: String) : String? {
        val outputFormat = SimpleDateFormat("EEE',' d MMM yyyy", Locale.getDefault())
        return try {
            // A null from getDate short-circuits to null, so the output formatter only ever sees a
            // parsed date.
            getDate(contentDateString)?.let { outputFormat.format(it) }
        } catch (pe : ParseException) {
            null
        }
    }

    /**
     * Formats the time of the given date string as h:mma.
     * @param contentDateString
     * @return the formatted time or null when the date can't be parsed
     */
    fun getHour(contentDateString: String) : String? {
        val contentDate = getDate(contentDateString)
        val outputFormatter = Calendar.getInstance()
        if (contentDate != null) {
            outputFormatter.time = contentDate
        } else {
            return null
        }
        // For example, 14:05 formats as 2:05 directly followed by the locale's AM/PM marker, with
        // no space.
        return SimpleDateFormat("h:mma", Locale.getDefault()).format(outputFormatter.time)
    }

    fun getFuzzyDate(contentDate: Date) : String {
        val currentTime = Date()
        // Days are counted as epoch milliseconds divided by a day, so day boundaries fall at UTC
        // midnight, not local midnight.
        val contentTimeInWholeDays = contentDate.time / MILLISECONDS_IN_A_DAY
        val todayInWholeDays = currentTime.time / MILLISECONDS_IN_A_DAY
        // A difference of 0 gives the today label and 1 gives yesterday. Any other value,
        // including a negative one for a future date, gives day and month in UK format, such as 05
        // March.
        return when ((todayInWholeDays - contentTimeInWholeDays).toInt()) {
            0 -> StringRepo[R.string.date_today]
            1 -> StringRepo[R.string.date_yesterday]
            else -> SimpleDateFormat("dd MMMM", Locale.UK).format(contentDate)
        }
    }

    /**
     * For example, a timestamp from today and 3660 seconds give the today label, a dash, then one
     * hour and one minute.
     */
    fun getDateDuration(contentDateString: String, durationSecs: Long): String {
        return getFuzzyDate(contentDateString) + " - " + getDuration(durationSecs)
    }
    fun getFuzzyDate(contentDateString: String): String {
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
        try {
            val contentDate = inputFormatter.parse(contentDateString)
            val currentTime = System.currentTimeMillis()
            val contentTimeInWholeDays = contentDate.time / MILLISECONDS_IN_A_DAY
            val todayInWholeDays = currentTime / MILLISECONDS_IN_A_DAY
            val i = (todayInWholeDays - contentTimeInWholeDays).toInt()
            return when {
                // Unlike the Date overload, this has no yesterday label. From 1 to 364 days back,
                // and for future dates, it shows day and month. From 365 days back it adds the
                // year.
                i == 0 -> StringRepo[R.string.date_today]
                (i < 365) -> SimpleDateFormat("dd MMMM", Locale.UK).format(contentDate)
                else -> SimpleDateFormat("dd MMMM yyyy", Locale.UK).format(contentDate)
            }
        } catch (pe: ParseException) {
            // falls back to the unparsed string
        }
        return contentDateString
    }
    fun getMonthText(contentDateString: String) : String? {
        val outputFormat = SimpleDateFormat("MMMM", Locale.getDefault())
        return try {
            getDate(contentDateString)?.let { outputFormat.format(it) }
        } catch (pe : ParseException) {
            null
        }
    }

    fun getTimeLeft(timeRemainingMs: Int, suffix: String): String {
        // For example, 5,400,000 ms gives hours 1 and mins 30, producing 1, the singular hour
        // string, 30 and the plural minutes string. Leftover seconds are dropped.
        val hours = timeRemainingMs / (1000 * 60 * 60)
        val mins = (timeRemainingMs % (1000 * 60 * 60)) / (1000 * 60)
        val duration = StringBuilder()
        if (hours > 0) {
            duration.append(hours).append(" ")
            if (hours == 1) {
                duration.append(StringRepo[R.string.date_hour])
            } else {
                duration.append(StringRepo[R.string.date_hours])
            }
        }

        if (mins > 0) {
            if (hours > 0) {
                duration.append(" ")
            }
            duration.append(mins).append(" ")
            if (mins == 1) {
                duration.append(StringRepo[R.string.date_minute])
            } else {
                duration.append(StringRepo[R.string.date_minutes])
            }
        }

        // The suffix is always added after a space, so under one minute the result is just a space
        // and the suffix.
        duration.append(" ").append(suffix)

        return duration.toString()
    }
    /**
     * Day of the week counted from Monday as 0 to Sunday as 6.
     */
    fun getDayOfWeek() : Int {
        val calendar = Calendar.getInstance()
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> 0
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            Calendar.SATURDAY -> 5
            Calendar.SUNDAY -> 6
            else -> 0
        }
    }

    fun getDuration(durationSecs: Long): String {
        // For example, 3660 gives 1 hour and 1 minute. Anything under 60 gives an empty string,
        // because neither part is positive.
        val hours = durationSecs / (60 * 60)
        val mins = (durationSecs % (60 * 60)) / 60
        val duration = StringBuilder()
        if (hours > 0L) {
            duration.append(hours).append(" ")
            if (hours == 1L) {
                duration.append(StringRepo[R.string.date_hour])
            } else {
                duration.append(StringRepo[R.string.date_hours])
            }
        }

        if (mins > 0L) {
            if (hours > 0L) {
                duration.append(" ")
            }
            duration.append(mins).append(" ")
            if (mins == 1L) {
                duration.append(StringRepo[R.string.date_minute])
            } else {
                duration.append(StringRepo[R.string.date_minutes])
            }
        }

        return duration.toString()
    }
}
