// Stands in for the Didomi consent SDK (io.didomi.sdk:android), which no registry serves. Only the
// members the app calls.
package io.didomi.sdk

/** The user's consent choices; only the IAB consent string is read. */
class UserStatus(val consentString: String)
