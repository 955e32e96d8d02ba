package app.categories

import androidx.lifecycle.MutableLiveData

/**
 * The minified LiveData setter CategoryCallback calls: posts the value, since the reply it carries
 * can arrive on a network thread.
 */
internal fun <T> MutableLiveData<T>.l(value: T) = postValue(value)
