/*
 * Wraps the Didomi consent SDK in a singleton ConsentProvider. initialise starts the SDK from
 * config, and only its ready callback sets the state to INITIALISED and sends an INIT event to the
 * registered ConsentListeners. isConsentRequired and startConsentUi check that state first. Every
 * outcome ends in markConsentComplete, which stores a flag in prefs and notifies the listeners:
 * hiding the Didomi notice, no usable activity, no consent needed, or the SDK not ready or not
 * initialised. config and prefs are plain mutable fields, so the caller assigns them before these
 * calls.
 */
package app.consent

import android.app.Activity
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import app.consent2.ConsentListener
import logging.logFine as logf
import logging.logTrace as logt
import logging.logWarning as logw
import com.renvolia.framework.base.consent.AIMConsentEvent
import com.renvolia.framework.base.consent.AIMConsentEvent.ConsentEvent
import com.renvolia.framework.base.consent.AIMConsentEvent.ConsentInitState
import com.renvolia.framework.base.consent.ConsentProvider
import com.renvolia.framework.consent.didomi.ConsentProviderDidomiConfig
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

object ConsentManager : ConsentProvider<ConsentProviderDidomiConfig>() {

    var config: ConsentProviderDidomiConfig = ConsentProviderDidomiConfig.DEFAULT
    var prefs: SharedPreferences? = null

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener can add or remove listeners
     * from inside onConsentEvent without breaking the loop in notifyListeners.
     */
    val listeners = CopyOnWriteArrayList<ConsentListener>(ArrayList())

    /**
     * Only the ready callback in initialise changes this value, so until Didomi reports ready both
     * isConsentRequired and startConsentUi take their not-initialised branch.
     */
    var initState: ConsentInitState = ConsentInitState.UNKNOWN

    /**
     * Listeners are called synchronously on the calling thread, in the order they were added.
     */
    internal fun notifyListeners(event: AIMConsentEvent) {
        listeners.forEach {
            it.onConsentEvent(event)
        }
    }

    /**
     * A false result also covers not initialised and a DidomiNotReadyException, so false means
     * consent is not known to be required rather than certainly not required.
     */
    fun isConsentRequired(): Boolean {
        return if (initState == ConsentInitState.INITIALISED) {
            var rtn = false
            try {
                rtn = Didomi.getInstance().shouldConsentBeCollected()
            } catch (didomiNotReadyE: DidomiNotReadyException) {
                logw(didomiNotReadyE, "Error determining if consent is required")
            }
            rtn
        } else {
            logt("Didomi SDK not initialised, state = ${initState.name}")
            false
        }
    }

    /**
     * Starts Didomi with the config's application, key and language; with no application (the
     * default config) it is not started. Once ready, didomiListener is added and listeners get
     * INIT with INITIALISED.
     */
    override fun initialise() {
        val application = config.application() ?: return
        val didomi = Didomi.getInstance()
        // The ready callback is registered before initialize is called, and the state change and
        // INIT event happen only inside it.
        didomi.onReady {
            didomi.addEventListener(didomiListener)
            initState = ConsentInitState.INITIALISED
            notifyInit(initState)
        }
        didomi.initialize(application, DidomiInitializeParameters(config.apiKey, languageCode = config.language))
    }

    fun notifyInit(state: ConsentInitState) {
        notifyListeners(AIMConsentEvent(this, ConsentEvent.INIT, initResult = state))
    }

    /**
     * Hiding the notice counts as completion: granted when the user agreed since it was shown,
     * declined otherwise.
     */
    val didomiListener = object : EventListener() {
        private var agreed = false

        override fun showNotice(event: ShowNoticeEvent) {
            agreed = false
        }

        override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
            agreed = true
        }

        override fun hideNotice(event: HideNoticeEvent) {
            markConsentComplete(agreed)
        }
    }

    /**
     * With prefs null the flag is not saved but listeners are still notified. Each call notifies
     * again, so repeated calls give repeated CONSENT_COMPLETE events (CONSENT_COMPLETE_BLOCK for a
     * decline).
     */
    internal fun markConsentComplete(granted: Boolean = true) {
        prefs?.edit {
            putBoolean("consent_complete", true)
        }
        notifyListeners(AIMConsentEvent(this, if (granted) ConsentEvent.CONSENT_COMPLETE else ConsentEvent.CONSENT_COMPLETE_BLOCK))
    }

    /**
     * Only the setupUI path waits for Didomi's hideNotice to complete consent. Every other branch
     * calls markConsentComplete() with its default granted = true, so listeners get
     * CONSENT_COMPLETE at once.
     */
    fun startConsentUi() {
        if (initState == ConsentInitState.INITIALISED) {
            val activity: Activity? = config.activityProvider?.currentActivity
            // The is-check also fails when activityProvider or its currentActivity is null, which
            // leads to immediate completion.
            if (activity !is AppCompatActivity) {
                logt("No compatible activity found")
                markConsentComplete()
            } else {
                activity.apply {
                    try {
                        if (Didomi.getInstance().shouldConsentBeCollected()) {
                            // Inside apply the activity is the receiver, so this@ConsentManager
                            // makes the manager the receiver of the logging call.
                            this@ConsentManager.logf("Starting consent UI...")
                            // An AppCompatActivity is always a FragmentActivity, so after the
                            // is-check this cast cannot fail.
                            Didomi.getInstance().setupUI(this as FragmentActivity)
                        } else {
                            this@ConsentManager.logf("shouldConsentBeCollected() == false")
                            markConsentComplete()
                        }
                    } catch (e: DidomiNotReadyException) {
                        this@ConsentManager.logw(e, "Error starting UI")
                        markConsentComplete()
                    }
                }
            }
        } else {
            logt("Didomi SDK not initialised, state = ${initState.name}")
            markConsentComplete()
        }
    }
}
