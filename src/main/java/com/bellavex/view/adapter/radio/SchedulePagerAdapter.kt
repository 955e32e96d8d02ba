/*
 * Pages a week of schedules, Monday to Sunday, as seven ScheduleDayFragments titled from string
 * resources. Each page's fragment gets its position and a flag saying whether that page is today's
 * day.
 */
package com.bellavex.view.adapter.radio

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter as f0_2
import ie.communicorp.bellavex.R
import java.util.Calendar
import schedule.ScheduleDayFragment

class SchedulePagerAdapter(context: Context, fm: FragmentManager) : f0_2(fm) {

    /**
     * Page order: value is the pager position, so Monday is page 0 and Sunday page 6.
     */
    enum class Day(val value: Int) {
        MONDAY(0),
        TUESDAY(1),
        WEDNESDAY(2),
        THURSDAY(3),
        FRIDAY(4),
        SATURDAY(5),
        SUNDAY(6);

        companion object {
            /**
             * Looks up a Day from a pager position so getPageTitle can find the title.
             */
            val map = Day.values().associateBy(Day::value)
        }
    }

    private val dayTitles = mapOf(
        Day.MONDAY to context.getString(R.string.radio_schedule_mon),
        Day.TUESDAY to context.getString(R.string.radio_schedule_tue),
        Day.WEDNESDAY to context.getString(R.string.radio_schedule_wed),
        Day.THURSDAY to context.getString(R.string.radio_schedule_thu),
        Day.FRIDAY to context.getString(R.string.radio_schedule_fri),
        Day.SATURDAY to context.getString(R.string.radio_schedule_sat),
        Day.SUNDAY to context.getString(R.string.radio_schedule_sun))

    override fun getCount(): Int = Day.values().size

    /**
     * A position with no Day gives a null title.
     */
    override fun getPageTitle(position: Int): CharSequence? = Day.map[position]?.let { dayTitles[it] }

    override fun getItem(position: Int): Fragment {
        // Calendar weeks start on Sunday (1), pages start on Monday (0)
        val isToday = position == (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        // A new fragment is built per call, with the day index under intent_position and the today
        // flag under intent_today.
        val scheduleDayFragment = ScheduleDayFragment()
        scheduleDayFragment.arguments = Bundle().apply {
            putInt("intent_position", position)
            putBoolean("intent_today", isToday)
        }
        return scheduleDayFragment
    }
}
