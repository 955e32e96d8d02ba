package com.bellavex.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The onboarding image carousel: a frame around its own ViewPager, which callers reach through
 * [viewPager] for listeners and touch handling.
 */
class OnboardingPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val viewPager: ViewPager = ViewPager(context).also {
        // a FragmentPagerAdapter needs its container to have an id
        it.id = android.view.View.generateViewId()
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    var adapter: PagerAdapter?
        get() = viewPager.adapter
        set(value) {
            viewPager.adapter = value
        }

    /** Shows the page at position with the usual scroll. */
    fun setCurrentItemPosition(position: Int) {
        viewPager.setCurrentItem(position, true)
    }
}
