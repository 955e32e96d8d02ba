/*
 * Keeps process-wide state for an ad SDK: the application context, the most recently resumed
 * activity, analytics, and weakly held listeners that are told when the process enters the
 * foreground or background. initialize runs cleanup first, then stores the context, registers the
 * activity and process lifecycle observers, creates analytics and adds modules. cleanup undoes
 * these steps and resets the companion manager and the URL dispatcher. Listeners live in a
 * copy-on-write list, so iteration can survive removals, and collected entries are pruned on each
 * add or remove.
 */
package com.ad.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.ad.core.companion.AdCompanionOptions
import com.ad.core.macro.UrlEventDispatcher
import com.ad.core.module.ModuleManager
import com.obleno.common.CommonContext
import com.obleno.common.analytics.AnalyticsCollectorForModules
import com.obleno.common.log.LogType
import j5.b_2
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object AdSDK {
    var integratorContext: IntegratorContext? = null

    private var a: Context? = null

    /**
     * Drops entries whose listener has been garbage-collected; removing during forEach works
     * because the copy-on-write list iterates a snapshot.
     */
    fun a() {
        listenerList.forEach {
            if (it.get() == null) {
                listenerList.remove(it)
            }
        }
    }

    /**
     * Returns early if any entry already refers to an equal listener, so each listener is added
     * only once.
     */
    fun addListener(listener: a_2) {
        a()
        listenerList.forEach {
            if (it.get() == listener) {
                return
            }
        }
        listenerList.add(WeakReference(listener))
    }

    /**
     * Removes every entry whose referent equals the listener.
     */
    fun removeListener(listener: a_2) {
        a()
        listenerList.forEach {
            if (it.get() == listener) {
                listenerList.remove(it)
            }
        }
    }

    /**
     * Replaced on each activity resume and held weakly, so a finished activity can still be
     * collected.
     */
    var currentActivity: WeakReference<Activity>? = null
        private set

    var analytics: AnalyticsCollectorForModules? = null
        private set
    var xpaid: String? = null

    internal var optimizeCompanionDisplay = true

    private val h = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }
    }
    internal var listenerList: CopyOnWriteArrayList<WeakReference<a_2>> = CopyOnWriteArrayList()

    var isInForeground = false
        private set

    /**
     * Registered with ProcessLifecycleOwner, so ON_START and ON_STOP follow the whole app rather
     * than a single activity.
     */
    internal val appLifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            b_2.a(LogType.d, "AdSDK lifecycle", "Foreground")
            isInForeground = true
            listenerList.forEach {
                it.get()?.onUpdateProcessState(isInForeground)
            }
            CommonContext.setIsInForeground(true)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            b_2.a(LogType.d, "AdSDK lifecycle", "Background")
            isInForeground = false
            // Here CommonContext is updated before the listeners are notified, which is the
            // reverse of the order in onStart.
            CommonContext.setIsInForeground(false)
            listenerList.forEach {
                it.get()?.onUpdateProcessState(isInForeground)
            }
        }
    }

    val applicationContext get() = a

    /**
     * Running cleanup first means that calling initialize again starts from a reset state.
     */
    fun initialize(context: Context) {
        cleanup()
        a = context.applicationContext
        CommonContext.setMainContext(context)
        (a as? Application)?.registerActivityLifecycleCallbacks(h)

        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        // Passes the flag as it stands after the observer was added, which may already reflect a
        // catch-up ON_START.
        CommonContext.setIsInForeground(isInForeground)

        analytics = g5.a_2()
        CommonContext.setAnalytics(analytics)
        ModuleManager.add(n4.a_2.b)
        ModuleManager.add(d5.a_2.f)
    }

    /**
     * Also copies optimizeCompanionDisplay so that internal code can read it directly.
     */
    fun setAdCompanionOptions(adCompanionOptions: com.ad.core.companion.AdCompanionOptions) {
        n4.a_2.a.d = adCompanionOptions
        optimizeCompanionDisplay = adCompanionOptions.optimizeCompanionDisplay
    }

    fun cleanup() {
        d5.a_2.a.clear()
        d5.a_2.b.clear()
        d5.a_2.c.clear()
        val manager = n4.a_2.a
        manager.a.removeCallbacks(manager.c)
        manager.e.clear()
        manager.f = true
        manager.g = null
        manager.b(null)
        manager.d = AdCompanionOptions()
        // The manager reset above is then swapped for a fresh instance, so later
        // setAdCompanionOptions calls write to the new one.
        n4.a_2.a = n4.b_2()
        UrlEventDispatcher.cleanup()
        ModuleManager.removeAll()
        analytics = null
        CommonContext.setAnalytics(null)
        xpaid = null
        (a as? Application)?.unregisterActivityLifecycleCallbacks(h)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        a = null
        CommonContext.setMainContext(null)
    }

    /**
     * Uses the label resource when labelRes is non-zero and the literal label otherwise; returns
     * an empty string before initialize.
     */
    fun getApplicationName(): String {
        var applicationName = ""
        a?.let {
            val applicationInfo = it.applicationInfo
            val stringId = applicationInfo.labelRes
            applicationName = if (stringId == 0)
                applicationInfo.nonLocalizedLabel.toString()
            else
                it.getString(stringId)
        }
        return applicationName
    }

    /**
     * Returns an empty string when there is no context, when the package is not found, or when
     * versionName is null.
     */
    fun getApplicationVersion(): String {
        var versionName = ""
        val context = a ?: return versionName

        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    /**
     * Callback for foreground changes; the SDK holds instances weakly, so callers must keep their
     * own strong reference.
     */
    interface a_2 {
        fun onUpdateProcessState(inForeground: Boolean)
    }
}
