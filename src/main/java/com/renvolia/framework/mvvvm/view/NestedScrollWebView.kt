/*
 * A WebView that records the last touch Y and whether a touch is in progress. It also declares
 * itself a NestedScrollingChild, but every nested scrolling method is a no-op or returns false, so
 * a parent never gets nested scroll calls from it. In onTouchEvent, move events are consumed
 * without reaching the WebView unless scroll tracking has been enabled through setScrollTracking.
 * All other events go straight to the superclass.
 */
package com.renvolia.framework.mvvvm.view

import android.view.MotionEvent
import androidx.core.view.NestedScrollingChild

/** A WebView which tracks vertical touch movement while keeping nested scrolling disabled */
class NestedScrollWebView protected constructor() : AIMWebView(null, null), NestedScrollingChild {

    /**
     * Touch Y in view pixels, truncated to an int, so 120.7 is stored as 120.
     */
    private var lastTouchY = 0
    /**
     * Set on an intercepted down event and cleared on up or cancel. While it is false, moves in
     * onTouchEvent leave lastTouchY alone.
     */
    private var touchActive = false
    /**
     * Starts false, so moves are swallowed until setScrollTracking(…, true) is called.
     */
    private var scrollTrackingEnabled = false

    /**
     * Sets whether move events are passed on to the WebView's own touch handling.
     *
     * @param enabled Whether move events are handled by the WebView.
     */
    fun setScrollTracking(deltaY: Int, enabled: Boolean) {
        scrollTrackingEnabled = enabled
        val scrollY = scrollY
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.y.toInt()
                touchActive = true
            }
            MotionEvent.ACTION_MOVE -> {
                val y = ev.y.toInt()
                if (Math.abs(y - lastTouchY) > 0) {
                    lastTouchY = y
                }
            }
        }
        // The record-keeping above never changes the intercept decision, which stays with the
        // superclass.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastTouchY = ev.y.toInt()
            MotionEvent.ACTION_UP -> touchActive = false
            MotionEvent.ACTION_CANCEL -> touchActive = false
            MotionEvent.ACTION_MOVE -> {
                val y = ev.y
                if (touchActive) {
                    lastTouchY = y.toInt()
                }
            }
        }
        return if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
            // Returning true marks the move as consumed without passing it to the WebView's own
            // handling.
            if (!scrollTrackingEnabled) true else super.onTouchEvent(ev)
        } else super.onTouchEvent(ev)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) = Unit

    /**
     * Always reports nested scrolling as disabled, whatever setNestedScrollingEnabled was given.
     */
    override fun isNestedScrollingEnabled() = false

    override fun startNestedScroll(axes: Int) = false

    override fun stopNestedScroll() = Unit

    override fun hasNestedScrollingParent() = false

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?) = false

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?) = false

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) = false

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) = false
}
