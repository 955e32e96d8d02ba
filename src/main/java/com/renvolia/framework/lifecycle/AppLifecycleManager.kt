/*
 * Singleton that tracks the app's activities and foreground state and passes each event on to
 * registered callbacks. Activity lifecycle events update lifecycleCounters and then reach every
 * global callback. Start and stop events from whatever lifecycle this observes set the foreground
 * flag. Each AppCompatActivity gets its own FragmentLifecycleDispatcher, seeded with the fragment
 * callbacks registered so far and kept until that activity is destroyed. When the last activity is
 * destroyed, the counters and the connection state decide which AppCloseBehaviour exit handler
 * runs.
 */
package com.renvolia.framework.lifecycle

import activities.ActivityAware
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import applifecycle.AppCloseBehaviour
import applifecycle.ActivityProvider
import applifecycle.LifecycleCallback
import com.renvolia.framework.utils.androidauto.ConnectionMonitor
import app.fragments2.ContextHolder
import app.fragments2.FragmentLifecycleDispatcher
import app.fragments2.LifecycleFlags
import logging.getClassTag
import logging.logFine
import androidauto.player.AndroidAutoPlayerController
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object AppLifecycleManager :
    ActivityProvider,
    Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    /**
     * Weak, so a finished activity can still be collected; currentActivity then returns null.
     */
    private var currentActivityRef: WeakReference<Activity>? = null
    override val currentActivity: Activity? get() = currentActivityRef?.get()
    override val context: Context? get() = ContextHolder.contextRef?.get()

    internal val lifecycleCounters = LifecycleFlags()
    /**
     * Only onMoveToForeground and onMoveToBackground write `changed`, so these two values follow
     * process start and stop, not single activities.
     */
    override val isInForeground get() = lifecycleCounters.changed
    override val isInBackground get() = !lifecycleCounters.changed

    /**
     * Copy-on-write lets callbacks be added or removed while forEach walks a snapshot.
     */
    internal val callbacks = CopyOnWriteArrayList<LifecycleCallback>()

    private val fragmentCallbacks = CopyOnWriteArrayList<LifecycleCallback>()
    /**
     * Strong keys; each entry lives from onActivityCreated to onActivityDestroyed for that
     * activity instance.
     */
    private val activityFragmentHolders = HashMap<Activity, FragmentLifecycleDispatcher>()

    override fun addGlobalCallback(callback: LifecycleCallback) {
        // Duplicates are ignored, so a callback added twice still gets each event once.
        if (callbacks.contains(callback)) return
        callbacks.add(callback)
    }

    /**
     * Stores the callback for activities created later. It also joins the current activity's
     * dispatcher, if that activity has one. A callback already registered is not attached again.
     */
    override fun registerCallback(callback: LifecycleCallback) {
        if (!fragmentCallbacks.contains(callback)) {
            fragmentCallbacks.add(callback)

            // Attach to current activity dispatcher if possible
            currentActivity?.let { activity ->
                activityFragmentHolders[activity]?.apply {
                    if (!listeners.contains(callback)) {
                        listeners.add(callback)
                    }
                }
            }
        }
    }

    /**
     * One shared callback, created disabled; onActivityResumed attaches it to the resumed activity
     * and onActivityPaused detaches it.
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
        }
    }

    override fun setCloseBehaviour(appCloseBehaviour: AppCloseBehaviour) {
        closeBehaviour = appCloseBehaviour
    }

    private var closeBehaviour: AppCloseBehaviour? = null

    override fun removeDefaultCallback() {
        // Has an effect only if AndroidAutoPlayerController was added as a global callback.
        callbacks.remove(AndroidAutoPlayerController)
    }

    //######################################################################################################################
    // Application.ActivityLifecycleCallbacks
    //######################################################################################################################

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        logFine("onActivityCreated : ${activity.getClassTag()}")

        if (activity is AppCompatActivity) {
            // The dispatcher gets a copy, so later registrations reach it only through
            // registerCallback; `true` also covers child fragments.
            val holder = FragmentLifecycleDispatcher(CopyOnWriteArrayList(fragmentCallbacks))
            activityFragmentHolders[activity] = holder
            activity.supportFragmentManager
                .registerFragmentLifecycleCallbacks(holder, true)
        }

        // Reset on every creation, so the back-press exit in onActivityDestroyed applies only if
        // `enabled` is set again after the latest create.
        lifecycleCounters.enabled = false
        // mode counts activities created but not yet destroyed. For example, two creates
        // and one destroy leave 1.
        lifecycleCounters.mode++
        currentActivityRef = WeakReference(activity)
        if (activity is ActivityAware) {
            WeakReference(activity)
        }
        callbacks.forEach { it.onActivityCreated(activity) }
    }

    override fun onActivityStarted(activity: Activity) {
        logFine("onActivityStarted : ${activity.getClassTag()}")
        // `count` tracks activities started but not yet stopped.
        lifecycleCounters.count++
        callbacks.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        logFine("onActivityResumed : ${activity.getClassTag()}")
        currentActivityRef = WeakReference(activity)
        if (activity is ActivityAware) {
            WeakReference(activity)
        }
        callbacks.forEach { it.onActivityResumed(activity) }
        if (activity is AppCompatActivity) {
            val callback = backPressCallback
            callback.isEnabled = false
            activity.onBackPressedDispatcher.addCallback(activity, callback)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        logFine("onActivityPaused : ${activity.getClassTag()}")
        callbacks.forEach { it.onActivityPaused(activity) }
        backPressCallback.remove()
    }

    override fun onActivityStopped(activity: Activity) {
        logFine("onActivityStopped : ${activity.getClassTag()}")
        // The guard keeps `count` at zero or above when a stop arrives with no matching start.
        if (lifecycleCounters.count > 0) {
            lifecycleCounters.count--
        }
        callbacks.forEach { it.onActivityStopped(activity) }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
        logFine("onActivitySaveInstanceState : ${activity.getClassTag()}")
        callbacks.forEach { it.onActivitySaveInstanceState(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        logFine("onActivityDestroyed : ${activity.getClassTag()}")

        // The same floor at zero holds for `mode` when a destroy has no matching create.
        if (lifecycleCounters.mode > 0) {
            lifecycleCounters.mode--
        }
        // Callbacks hear about the destroy before any exit handler runs.
        callbacks.forEach { it.onActivityDestroyed(activity) }

        // Last activity gone with the flag set: treat it as an exit via back press
        val modeChanged = lifecycleCounters.mode == 0
        // With two activities alive, destroying one leaves mode at 1 and no handler runs. At mode
        // 0, handleExitFromBackPress runs if `enabled` is true. Otherwise handleExitFromTaskRemove
        // runs if ConnectionMonitor reports no connection.
        if (modeChanged &&
            lifecycleCounters.enabled
        ) {
            closeBehaviour?.handleExitFromBackPress(activity)
        } else {
            // Last activity gone without a connection: treat it as the task being removed
            val modeZero = lifecycleCounters.mode == 0

            if (modeZero && !ConnectionMonitor.isConnected(activity)) {
                closeBehaviour?.handleExitFromTaskRemove()
            }
        }

        // Clearing the listeners first means the dispatcher holds no callbacks even if something
        // still references it; removing the entry lets the activity key be collected.
        activityFragmentHolders[activity]?.listeners?.clear()
        activityFragmentHolders.remove(activity)
    }

    //######################################################################################################################
    // LifecycleObserver - app foreground / background
    //######################################################################################################################

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        logFine("onMoveToForeground()")
        // Read through isInForeground and isInBackground.
        lifecycleCounters.changed = true
        callbacks.forEach { it.onMoveToForeground() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        logFine("onMoveToBackground()")
        lifecycleCounters.changed = false
        callbacks.forEach { it.onMoveToBackground() }
    }
}
