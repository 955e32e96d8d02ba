/*
 * Holds one station and seven nullable lists of ScheduleItem, one per weekday. Callers either pick
 * a day by a Monday-based index (getSchedule, isScheduleToday) or let getOnNow and getOnNext
 * choose today's list from the Calendar day. Those two methods then scan that list with
 * ScheduleItem.isOnNow. The setters can be called in any order, and a day left null means that no
 * data was supplied for it.
 */
package com.bellavex.model.schedules

import com.bellavex.model.stations.StationItem

import java.util.Calendar

class Schedule {
    private var station: StationItem? = null
    /**
     * Each day list stays null until its setter runs; an empty list still counts as data for
     * hasSchedule, but the on-now lookups find nothing in it.
     */
    private var monday: ArrayList<ScheduleItem>? = null
    private var tuesday: ArrayList<ScheduleItem>? = null
    private var wednesday: ArrayList<ScheduleItem>? = null
    private var thursday: ArrayList<ScheduleItem>? = null
    private var friday: ArrayList<ScheduleItem>? = null
    private var saturday: ArrayList<ScheduleItem>? = null
    private var sunday: ArrayList<ScheduleItem>? = null

    fun getStation(): StationItem? {
        return station
    }

    fun setStation(station: StationItem?) {
        this.station = station
    }

    fun getMonday(): ArrayList<ScheduleItem>? {
        return monday
    }

    fun setMonday(monday: ArrayList<ScheduleItem>?) {
        this.monday = monday
    }

    fun getTuesday(): ArrayList<ScheduleItem>? {
        return tuesday
    }

    fun setTuesday(tuesday: ArrayList<ScheduleItem>?) {
        this.tuesday = tuesday
    }

    fun getWednesday(): ArrayList<ScheduleItem>? {
        return wednesday
    }

    fun setWednesday(wednesday: ArrayList<ScheduleItem>?) {
        this.wednesday = wednesday
    }

    fun getThursday(): ArrayList<ScheduleItem>? {
        return thursday
    }

    fun setThursday(thursday: ArrayList<ScheduleItem>?) {
        this.thursday = thursday
    }

    fun getFriday(): ArrayList<ScheduleItem>? {
        return friday
    }

    fun setFriday(friday: ArrayList<ScheduleItem>?) {
        this.friday = friday
    }

    fun getSaturday(): ArrayList<ScheduleItem>? {
        return saturday
    }

    fun setSaturday(saturday: ArrayList<ScheduleItem>?) {
        this.saturday = saturday
    }

    fun getSunday(): ArrayList<ScheduleItem>? {
        return sunday
    }

    fun setSunday(sunday: ArrayList<ScheduleItem>?) {
        this.sunday = sunday
    }

    // dayIdx counts from Monday (0) to Sunday (6)
    fun getSchedule(dayIdx: Int): ArrayList<ScheduleItem>? {
        // Any index outside 0..5, including negatives and values above 6, takes the else branch,
        // so getSchedule(9) and getSchedule(-1) both return Sunday's list.
        return when (dayIdx) {
            0 -> monday
            1 -> tuesday
            2 -> wednesday
            3 -> thursday
            4 -> friday
            5 -> saturday
            else -> sunday
        }
    }

    /**
     * True as soon as any one day list is set, even if that list is empty; false only when all
     * seven are null.
     */
    fun hasSchedule(): Boolean {
        return monday != null ||
                tuesday != null ||
                wednesday != null ||
                thursday != null ||
                friday != null ||
                saturday != null ||
                sunday != null
    }

    /**
     * Translates the Calendar constant (SUNDAY = 1 through SATURDAY = 7) to the Monday-based
     * index; on a Wednesday Calendar gives 4, which matches only dayIdx 2. Unlike getSchedule, an
     * index outside 0..6 is never read as Sunday and gives false.
     */
    fun isScheduleToday(dayIdx: Int): Boolean {
        val dayOfWeek = getDayOfWeek()
        if (dayOfWeek == Calendar.MONDAY && dayIdx == 0) return true
        if (dayOfWeek == Calendar.TUESDAY && dayIdx == 1) return true
        if (dayOfWeek == Calendar.WEDNESDAY && dayIdx == 2) return true
        if (dayOfWeek == Calendar.THURSDAY && dayIdx == 3) return true
        if (dayOfWeek == Calendar.FRIDAY && dayIdx == 4) return true
        if (dayOfWeek == Calendar.SATURDAY && dayIdx == 5) return true
        if (dayOfWeek == Calendar.SUNDAY && dayIdx == 6) return true
        return false
    }

    /**
     * Calendar.getInstance uses the default time zone and locale of the running JVM; the result is
     * one of the constants from SUNDAY (1) to SATURDAY (7).
     */
    fun getDayOfWeek(): Int {
        val calendar = Calendar.getInstance()
        return calendar[Calendar.DAY_OF_WEEK]
    }

    fun getOnNow(): ScheduleItem? {
        val dayOfWeek = getDayOfWeek()
        // Sunday falls to the else branch; a null list for today gives null with no fallback to
        // another day.
        return when (dayOfWeek) {
            Calendar.MONDAY -> if (monday != null) getOnNow(monday!!) else null
            Calendar.TUESDAY -> if (tuesday != null) getOnNow(tuesday!!) else null
            Calendar.WEDNESDAY -> if (wednesday != null) getOnNow(wednesday!!) else null
            Calendar.THURSDAY -> if (thursday != null) getOnNow(thursday!!) else null
            Calendar.FRIDAY -> if (friday != null) getOnNow(friday!!) else null
            Calendar.SATURDAY -> if (saturday != null) getOnNow(saturday!!) else null
            else -> if (sunday != null) getOnNow(sunday!!) else null
        }
    }

    fun getOnNext(): ScheduleItem? {
        val dayOfWeek = getDayOfWeek()
        return when (dayOfWeek) {
            Calendar.MONDAY -> if (monday != null) getOnNext(monday!!) else null
            Calendar.TUESDAY -> if (tuesday != null) getOnNext(tuesday!!) else null
            Calendar.WEDNESDAY -> if (wednesday != null) getOnNext(wednesday!!) else null
            Calendar.THURSDAY -> if (thursday != null) getOnNext(thursday!!) else null
            Calendar.FRIDAY -> if (friday != null) getOnNext(friday!!) else null
            Calendar.SATURDAY -> if (saturday != null) getOnNext(saturday!!) else null
            else -> if (sunday != null) getOnNext(sunday!!) else null
        }
    }

    /**
     * Returns the first live item in list order, so if slots overlap the earlier entry wins; an
     * empty list or no live slot gives null.
     */
    private fun getOnNow(day: ArrayList<ScheduleItem>): ScheduleItem? {
        for (i in day) {
            if (i.isOnNow) {
                return i
            }
        }
        return null
    }

    // Returns the item that follows the one currently on air
    private fun getOnNext(day: ArrayList<ScheduleItem>): ScheduleItem? {
        // Relies purely on list order, not on start times; if the live item is last, or nothing is
        // live, the result is null and the next day's list is not consulted.
        var wasOnNow = false
        for (i in day) {
            if (wasOnNow) return i
            if (i.isOnNow) {
                wasOnNow = true
            }
        }
        return null
    }

    override fun toString(): String {
        return "Schedule(station=$station, monday=$monday, tuesday=$tuesday, wednesday=$wednesday, thursday=$thursday, friday=$friday, saturday=$saturday, sunday=$sunday)"
    }

}
