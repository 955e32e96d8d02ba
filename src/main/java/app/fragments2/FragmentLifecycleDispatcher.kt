/*
 * Receives fragment lifecycle events from a FragmentManager, logs each with the fragment's tag and
 * forwards it to every LifecycleCallback in the shared list, in list order. Only the fragment is
 * passed on, so the FragmentManager, context, saved-state bundles and created view are never seen
 * by listeners. The list is the caller's own CopyOnWriteArrayList, so the owner adds and removes
 * listeners there and this dispatcher keeps no copy or state of its own. Pre-attach, attach and
 * the other paired events arrive as separate calls, so listeners get each stage of a fragment's
 * lifecycle in turn.
 */
package app.fragments2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import logging.DebugManager as SdkUtils
import applifecycle.LifecycleCallback
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Taking a CopyOnWriteArrayList rather than any list is what makes iteration during concurrent
 * changes hold.
 */
class FragmentLifecycleDispatcher(
    listeners: CopyOnWriteArrayList<LifecycleCallback>
) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * The same CopyOnWriteArrayList. Changes the owner makes later are still
     * seen, and each forEach iterates a snapshot. A callback can therefore add or remove listeners
     * during dispatch without a ConcurrentModificationException.
     */
    val listeners: MutableList<LifecycleCallback> = listeners

    /**
     * savedInstanceState is dropped, so listeners cannot tell a fresh creation from a restore.
     */
    override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        SdkUtils.log(this, "onFragmentActivityCreated : ${SdkUtils.tag(f)}")
        listeners.forEach {
            it.onFragmentActivityCreated(f)
        }
    }

    /**
     * The attaching context is not forwarded; listeners must read it from the fragment.
     */
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        SdkUtils.log(this, "onFragmentAttached : ${SdkUtils.tag(f)}")
        WeakReference<Fragment>(f)
        listeners.forEach {
            it.onFragmentAttached(f)
        }
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        SdkUtils.log(this, "onFragmentCreated : ${SdkUtils.tag(f)}")
        listeners.forEach {
            it.onFragmentCreated(f)
        }
    }

    /**
     * Destroyed is forwarded separately from detached, so a listener releasing per-fragment data
     * has two points to choose from.
     */
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        SdkUtils.log(this, "onFragmentDestroyed : ${SdkUtils.tag(f)}")
        listeners.forEach {
            it.onFragmentDestroyed(f)
        }
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        SdkUtils.log(this, "onFragmentDetached : ${SdkUtils.tag(f)}")
        listeners.forEach {
            it.onFragmentDetached(f)
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        SdkUtils.log(this, "onFragmentPaused : ${SdkUtils.tag(f)}")
        listeners.forEach {
            it.onFragmentPaused(f)
        }
    }

    /**
     * Arrives before onFragmentAttached for the same fragment, so listeners see both.
     */
    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
        SdkUtils.log(this, "onFragmentPreAttached : ${SdkUtils.tag(f)}")
        listeners.forEach {
            it.onFragmentPreAttached(f)
        }
    }

    /**
     * Runs before onFragmentCreated, letting listeners act before the fragment's own onCreate.
     */
    override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        SdkUtils.log(this, "onFragmentPreCreated : ${SdkUtils.tag(f)}")
        listeners.forEach {
            it.onFragmentPreCreated(f)
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        SdkUtils.log(this, "onFragmentResumed : ${SdkUtils.tag(f)}")
        listeners.forEach {
            it.onFragmentResumed(f)
        }
    }

    /**
     * outState is not passed, so listeners cannot write into the fragment's saved state.
     */
    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        SdkUtils.log(this, "onFragmentSaveInstanceState : ${SdkUtils.tag(f)}")
        listeners.forEach {
            it.onFragmentSaveInstanceState(f)
        }
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        SdkUtils.log(this, "onFragmentStarted : ${SdkUtils.tag(f)}")
        listeners.forEach {
            it.onFragmentStarted(f)
        }
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        SdkUtils.log(this, "onFragmentStopped : ${SdkUtils.tag(f)}")
        listeners.forEach {
            it.onFragmentStopped(f)
        }
    }

    /**
     * The created view and its saved state are not passed on.
     */
    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        SdkUtils.log(this, "onFragmentViewCreated : ${SdkUtils.tag(f)}")
        listeners.forEach {
            it.onFragmentViewCreated(f)
        }
    }

    /**
     * Forwarded separately from onFragmentDestroyed; the fragment itself may still live after its
     * view is gone.
     */
    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        SdkUtils.log(this, "onFragmentViewDestroyed : ${SdkUtils.tag(f)}")
        listeners.forEach {
            it.onFragmentViewDestroyed(f)
        }
    }
}
