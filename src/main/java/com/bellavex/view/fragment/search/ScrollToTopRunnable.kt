/*
 * A Runnable that scrolls a SearchFragment's RecyclerView to its first row, reading the fragment's
 * binding only when it runs.
 */
package com.bellavex.view.fragment.search

/**
 * Scroll to top runnable class.
 */
class ScrollToTopRunnable(private val fragment: SearchFragment) : Runnable {

    //
    // -------( IMPLEMENTATION  )------------------------------------------------------------------------------------------------------
    //

    override fun run() {
        fragment.binding.recyclerView.scrollToPosition(0)
    }
}
