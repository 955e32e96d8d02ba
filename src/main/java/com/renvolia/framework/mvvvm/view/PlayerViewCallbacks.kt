/*
 * Callbacks a player view raises for transport controls, view state changes and link taps.
 */
package com.renvolia.framework.mvvvm.view

interface PlayerViewCallbacks {

    fun onPlay()

    fun onPause()

    fun onStop()

    fun onNext()

    fun onPrevious()

    fun onStateChanged(state: ViewState)

    fun isLinkHandled(url: String): Boolean
}
