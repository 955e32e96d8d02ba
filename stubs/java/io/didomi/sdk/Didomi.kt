// Stands in for the Didomi consent SDK (io.didomi.sdk:android), which no registry serves. Only the
// members the app calls. Initialising succeeds and, as the SDK does, reports ready on the main thread
// after initialize() has returned; no consent needs collecting, so no notice
// or consent UI is ever shown and the user status holds an empty consent string.
package io.didomi.sdk

import android.app.Application
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import java.util.concurrent.CopyOnWriteArrayList

class Didomi private constructor() {

    private var ready = false
    private val readyCallbacks = CopyOnWriteArrayList<DidomiCallable>()
    private val listeners = CopyOnWriteArrayList<EventListener>()

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            ready = true
            readyCallbacks.forEach { it.call() }
            readyCallbacks.clear()
        }
    }

    fun isReady(): Boolean = ready

    fun isInitialized(): Boolean = ready

    /** Runs the callable once the SDK is ready: at once if it already is. */
    fun onReady(callable: DidomiCallable) {
        if (ready) callable.call() else readyCallbacks.add(callable)
    }

    /** Initialising never fails here, so the callable is never run. */
    fun onError(callable: DidomiCallable) {}

    fun addEventListener(listener: EventListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeEventListener(listener: EventListener) {
        listeners.remove(listener)
    }

    @Throws(DidomiNotReadyException::class)
    fun shouldConsentBeCollected(): Boolean {
        if (!ready) throw DidomiNotReadyException()
        return false
    }

    /** Shows the notice when consent must be collected, which it never needs to be here. */
    fun setupUI(activity: FragmentActivity?) {}

    /** There is no notice to show. */
    fun forceShowNotice(activity: FragmentActivity?) {}

    @Throws(DidomiNotReadyException::class)
    fun getUserStatus(): UserStatus {
        if (!ready) throw DidomiNotReadyException()
        return UserStatus("")
    }

    companion object {
        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}
