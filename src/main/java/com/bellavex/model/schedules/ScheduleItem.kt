/*
 * Models one broadcast slot: a show id plus start and end times held as "HH:mm" strings, filled by
 * Gson through the annotated field names. Derived properties turn those strings into 12-hour
 * display text, a live check against Europe/London wall time, and seconds left and percent played
 * from millisecond parse results. They also offer conversions from UTC to the device zone. Parse
 * failures do not escape these properties; each falls back to the raw string, null, false or 0.
 * Equality and hashing use showId, startTime and endTime, not id.
 */
package com.bellavex.model.schedules

import androidx.car.app.utils.a_2

import com.bellavex.model.BaseItem
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.shows.ShowRepo

import com.google.gson.annotations.SerializedName as JsonName

import java.io.Serializable
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ScheduleItem : BaseItem, Serializable {
    @JsonName("show_id") private var showId = 0
    @JsonName("start_time") private var startTime: String? = null
    @JsonName("end_time") private var endTime: String? = null
    @JvmField
    var id: Int? = null

    /**
     * Looked up in ShowRepo on every access and not cached, so the result follows whatever the
     * repo holds at that moment.
     */
    val show: ShowItem?
        get() = ShowRepo.getShow(showId)

    @Transient private val inputSdf = SimpleDateFormat("HH:mm", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("Europe/London")
    }

    @Transient private val outputSdf = SimpleDateFormat("h:mma", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("Europe/London")
    }

    // Compares UK local time with the slot bounds as HHmm numbers
    val isOnNow: Boolean
        get() {
            return try {
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/London"))
                val hour = calendar[Calendar.HOUR_OF_DAY]
                val min = calendar[Calendar.MINUTE]
                // For example, 14:05 becomes 1405. With start "14:00" and end "15:00", the check
                // is 1400 <= time < 1500. An end earlier than the start never matches, and null or
                // non-numeric times give false.
                val time = hour * 100 + min
                time >= startTime!!.replace(":", "").toInt() && time < endTime!!.replace(":", "").toInt()
            } catch (e: Exception) {
                false
            }
        }

    fun getShowId(): Int {
        return showId
    }

    fun getStartTime(): String? {
        return startTime
    }

    fun getEndTime(): String? {
        return endTime
    }

    fun setShowId(showId: Int) {
        this.showId = showId
    }

    fun setStartTime(startTime: String?) {
        this.startTime = startTime
    }

    fun setEndTime(endTime: String?) {
        this.endTime = endTime
    }

    val time: String
        get() = "${convertToAmPm(startTime)} - ${convertToAmPm(endTime)}"
    val startShort: String?
        get() = convertToAmPmShort(startTime)
    val endShort: String?
        get() = convertToAmPmShort(endTime)

    private fun convertToAmPm(time24: String?): String? {
        return try {
            // Parsing null or a malformed string throws, and the catch returns the input as given;
            // "14:30" formats as "2:30" followed by the marker taken from the symbols set below.
            val inputTime = inputSdf.parse(time24)
            val dfs = DateFormatSymbols(Locale.getDefault())
            dfs.amPmStrings = a_2.u
            // These symbols are written into the shared outputSdf field on every call.
            outputSdf.dateFormatSymbols = dfs
            outputSdf.format(inputTime)
        } catch (e: Exception) {
            e.printStackTrace()
            time24
        }
    }

    private fun convertToAmPmShort(time24: String?): String? {
        return try {
            val inputTime = inputSdf.parse(time24)
            val dfs = DateFormatSymbols(Locale.getDefault())
            dfs.amPmStrings = a_2.v
            // Uses its own formatter rather than outputSdf, so these short markers do not
            // overwrite the ones convertToAmPm installs.
            val outputSdf = SimpleDateFormat("h:mma", Locale.US)
            outputSdf.timeZone = TimeZone.getTimeZone("Europe/London")
            outputSdf.dateFormatSymbols = dfs
            outputSdf.format(inputTime)
        } catch (e: Exception) {
            e.printStackTrace()
            time24
        }
    }

    fun getTime(prefix: String): String {
        return "$prefix $time"
    }

    val secondsUntilEnd: Int
        get() {
            return try {
                val startTimeLong = getStartTime(startTime)
                var endTimeLong = getEndTime(endTime, startTimeLong)
                // Milliseconds since UTC midnight; with a UTC default zone, an end of 15:00
                // (54,000,000 ms) and a time of 14:30 (52,200,000 ms) give 1800 seconds, and the
                // result turns negative once the end has passed.
                val timeLong = System.currentTimeMillis() % (60 * 60 * 24 * 1000)
                val secondsUntilEnd = (endTimeLong - timeLong) / 1000
                secondsUntilEnd.toInt()
            } catch (e: Exception) {
                0
            }
        }

    // An end time before the start time means the slot runs past midnight
    private fun getEndTime(endTime: String?, startTimeLong: Long): Long {
        val sdf = SimpleDateFormat("HH:mm", Locale.US)
        try {
            val tmpDate = sdf.parse(endTime ?: "")
            return if (tmpDate != null) {
                val endTimeLong = tmpDate.time
                if (startTimeLong > endTimeLong) endTimeLong + 24 * 60 * 60 * 1000 else endTimeLong
            } else {
                0
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * A null start becomes an empty string, and that or any unparseable value gives 0, the same
     * value as midnight.
     */
    private fun getStartTime(startTime: String?): Long {
        val sdf = SimpleDateFormat("HH:mm", Locale.US)
        var result = 0L
        try {
            val tmpDate = sdf.parse(startTime ?: "")
            if (tmpDate != null) {
                result = tmpDate.time
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Parses startTime as UTC and reformats it in the device's default zone, so "14:00" becomes
     * "15:00" where the default zone is UTC+1; a parse failure leaves the result null.
     */
    val localStartTime: String?
        get() {
            val inputFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.US)
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            var veryShortHour: String? = null
            try {
                val veryShortHourDate = inputFormat.parse(startTime ?: "")
                inputFormat.timeZone = TimeZone.getDefault()
                if (veryShortHourDate != null) veryShortHour = inputFormat.format(veryShortHourDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return veryShortHour
        }
    /**
     * The same UTC-to-default-zone conversion as localStartTime, applied to endTime.
     */
    val localEndTime: String?
        get() {
            val inputFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.US)
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            var veryShortHour: String? = null
            try {
                val veryShortHourDate = inputFormat.parse(endTime ?: "")
                inputFormat.timeZone = TimeZone.getDefault()
                if (veryShortHourDate != null) veryShortHour = inputFormat.format(veryShortHourDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return veryShortHour
        }

    override fun getId(): String {
        return "$id"
    }

    val currentPlayedPercent: Int
        get() {
            return try {
                val startedTime = getStartTime(startTime)
                val endedTime = getEndTime(endTime, startedTime)
                val nowTime = System.currentTimeMillis() % (60 * 60 * 24 * 1000)
                // The range excludes the exact start and end, which give 0; start 14:00, end 15:00
                // and a time of 14:15 give 900000 * 100 / 3600000 = 25.
                if (nowTime in (startedTime + 1) until endedTime) {
                    val playedDuration = nowTime - startedTime
                    val fullDuration = endedTime - startedTime
                    ((playedDuration * 100) / fullDuration).toInt()
                } else 0
            } catch (e: Exception) {
                0
            }
        }

    /**
     * id is ignored, so items with different ids but the same show and times are equal; hashCode
     * uses the same three fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ScheduleItem
        if (showId != other.showId) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = showId
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScheduleItem(showId=$showId, startTime=$startTime, endTime=$endTime)"
    }

}
