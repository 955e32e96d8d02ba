/*
 * Observes a lifecycle only to unregister itself on ON_DESTROY, and as a saved-state provider
 * always returns an empty Bundle.
 */
package com.renvolia.framework.utils.savedstate

import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

class LifecycleSavedStateContainer : LifecycleEventObserver, SavedStateRegistry.SavedStateProvider {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // Removing itself here keeps the destroyed lifecycle from holding this observer.
                source.lifecycle.removeObserver(this)
            }

            else -> {}
        }
    }

    override fun saveState(): Bundle {
        return Bundle()
    }

}
