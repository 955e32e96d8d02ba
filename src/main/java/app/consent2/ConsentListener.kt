/*
 * Contract for objects that receive each AIMConsentEvent.
 */
package app.consent2

import com.renvolia.framework.base.consent.AIMConsentEvent

interface ConsentListener {
    fun onConsentEvent(event: AIMConsentEvent)
}
