package com.bellavex.view.fragment.home.podcasts.publishers

import androidx.lifecycle.MutableLiveData

/**
 * The minified LiveData setter DispatchingObserver calls: sets the value (observers run on the
 * main thread).
 */
internal fun <T> MutableLiveData<T>.l(value: T) {
    this.value = value
}
