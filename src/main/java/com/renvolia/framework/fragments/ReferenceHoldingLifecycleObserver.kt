/*
 * Declares a private lifecycle event observer, visible only inside this file, that receives each
 * state change of its owner.
 */
package com.renvolia.framework.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ReferenceHoldingLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        TODO("Not yet implemented")
    }
}
