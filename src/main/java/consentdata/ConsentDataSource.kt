package consentdata

import app.consent2.ConsentListener
import com.renvolia.framework.base.consent.AIMConsentEvent

/**
 * The user's consent as the app's SDKs read it. Registered as a consent listener, it reads the
 * consent string again from its source each time consent starts up or is completed.
 */
object ConsentDataSource : ConsentListener {

    private var source: ConsentDataSourceImpl? = null

    /** The IAB TCF consent string; empty while unknown. */
    var consentString: String = ""
        private set

    /** Sets where consent is read from, and reads it now. */
    fun setSource(source: ConsentDataSourceImpl) {
        this.source = source
        consentString = source.readConsentString()
    }

    override fun onConsentEvent(event: AIMConsentEvent) {
        when (event.event) {
            AIMConsentEvent.ConsentEvent.INIT,
            AIMConsentEvent.ConsentEvent.CONSENT_COMPLETE,
            AIMConsentEvent.ConsentEvent.CONSENT_COMPLETE_BLOCK ->
                source?.let { consentString = it.readConsentString() }
            else -> {}
        }
    }
}
