package com.renvolia.framework.mvvvm.view

/** The state a player view shows, reported through PlayerViewCallbacks.onStateChanged. */
enum class ViewState {
    PLAYING,
    PAUSED,
    STOPPED,
    BUFFERING
}
