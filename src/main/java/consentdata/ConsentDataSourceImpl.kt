package consentdata

import app.consent.ConsentManager
import com.renvolia.framework.base.consent.AIMConsentEvent.ConsentInitState
import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException

/**
 * Reads the user's consent from the consent manager's SDK (Didomi): the IAB TCF consent string,
 * empty until the SDK is initialised.
 */
class ConsentDataSourceImpl(private val consentManager: ConsentManager) {

    fun readConsentString(): String {
        if (consentManager.initState != ConsentInitState.INITIALISED) return ""
        return try {
            Didomi.getInstance().getUserStatus().consentString
        } catch (e: DidomiNotReadyException) {
            ""
        }
    }
}
