package com.renvolia.framework.base.consent

/**
 * A consent change, sent by the consent manager ([source]) to consent listeners; an INIT event
 * carries the consent SDK's state in [initResult].
 */
class AIMConsentEvent(
    val source: Any,
    val event: ConsentEvent,
    val initResult: ConsentInitState? = null
) {
    enum class ConsentEvent {
        UNKNOWN,
        INIT,
        CONSENT_COMPLETE,
        CONSENT_COMPLETE_BLOCK
    }

    /** Where the consent SDK's start-up stands. */
    enum class ConsentInitState {
        UNKNOWN,
        INITIALISED
    }
}
