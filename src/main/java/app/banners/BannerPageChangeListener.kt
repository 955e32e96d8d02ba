package app.banners

import androidx.viewpager2.widget.ViewPager2

/** A simple PageChangeCallback used to keep the banner ticker/carousel moving */
class BannerPageChangeListener(private val adapter: BannerAdapter): ViewPager2.OnPageChangeCallback() {

    /**
     * Runs repeatedly during a scroll; each call cancels all pending handler messages, so the
     * 8-second wait counts from the last movement.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float,
                                positionOffsetPixels: Int) {
        // Restart the timer that moves to the next banner after 8 seconds
        adapter.handler?.removeCallbacksAndMessages(null)
        adapter.handler?.postDelayed({
            val pager = adapter.pager
            val pageCount = adapter.itemCount
            if (pageCount > 0) {
                // Wraps to the first page: with 4 pages, page 3 moves to 0.
                val nextItem = (pager.currentItem + 1) % pageCount
                pager.currentItem = nextItem
            }
        }, 8000)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
    }
}
