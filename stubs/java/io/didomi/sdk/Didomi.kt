// Stands in for the Didomi consent SDK (io.didomi.sdk:android), which no registry serves. Only the
// members the app calls. Initialising succeeds and, as the SDK does, reports ready on the main thread
// after initialize() has returned. Until the user has made a choice, consent needs collecting and
// setupUI shows a plain notice (a dialog with Agree and Disagree); forceShowNotice shows it again.
// The choice is kept, as the SDK keeps it, in the app's default preferences, and the listeners hear
// showNotice, noticeClickAgree (Agree only), consentChanged and hideNotice. The user status gives the
// notice's purposes as enabled or disabled by that choice; the stand-in makes no IAB consent string,
// so it holds an empty one.
package io.didomi.sdk

import android.app.AlertDialog
import android.app.Application
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import java.util.concurrent.CopyOnWriteArrayList

class Didomi private constructor() {

    private var ready = false
    private val readyCallbacks = CopyOnWriteArrayList<DidomiCallable>()
    private val listeners = CopyOnWriteArrayList<EventListener>()
    private var application: Application? = null
    private var notice: AlertDialog? = null

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        this.application = application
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
        return !choices().contains(CHOICE)
    }

    /** Shows the notice when consent must be collected: while the user has made no choice. */
    fun setupUI(activity: FragmentActivity?) {
        if (activity != null && ready && shouldConsentBeCollected()) showNotice(activity)
    }

    /** Shows the notice whatever the user chose before, so the choice can be changed. */
    fun forceShowNotice(activity: FragmentActivity?) {
        if (activity != null && ready) showNotice(activity)
    }

    private fun choices() = PreferenceManager.getDefaultSharedPreferences(application)

    private fun showNotice(activity: FragmentActivity) {
        if (notice?.isShowing == true) return
        listeners.forEach { it.showNotice(ShowNoticeEvent()) }
        notice = AlertDialog.Builder(activity)
            .setTitle("Your privacy")
            .setMessage("We and our partners store and read information on your device to personalise " +
                "ads and content and to measure how they perform. Do you agree?")
            .setCancelable(false)
            .setPositiveButton("Agree") { _, _ -> choose(true) }
            .setNegativeButton("Disagree") { _, _ -> choose(false) }
            .show()
    }

    /** Keeps the choice, then tells the listeners as the SDK does: the click, the change, the hiding. */
    private fun choose(agreed: Boolean) {
        notice = null
        val changed = choices().run { !contains(CHOICE) || getBoolean(CHOICE, false) != agreed }
        choices().edit().putBoolean(CHOICE, agreed).apply()
        if (agreed) listeners.forEach { it.noticeClickAgree(NoticeClickAgreeEvent()) }
        if (changed) listeners.forEach { it.consentChanged(ConsentChangedEvent()) }
        listeners.forEach { it.hideNotice(HideNoticeEvent()) }
    }

    @Throws(DidomiNotReadyException::class)
    fun getUserStatus(): UserStatus {
        if (!ready) throw DidomiNotReadyException()
        val chosen = if (choices().contains(CHOICE)) PURPOSES else emptySet()
        val agreed = choices().getBoolean(CHOICE, false)
        return UserStatus(UserStatus.Purposes(UserStatus.Ids(if (agreed) chosen else emptySet(),
            if (agreed) emptySet() else chosen)), "")
    }

    companion object {
        private const val CHOICE = "didomi_notice_agreed"
        /** The purposes the notice asks for, all agreed or all declined together. */
        private val PURPOSES = setOf("cookies", "select_personalized_ads", "select_personalized_content",
            "measure_content_performance")
        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}
