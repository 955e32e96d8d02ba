// Stands in for the Didomi consent SDK (io.didomi.sdk:android), which no registry serves. Only the
// members the app calls.
package io.didomi.sdk

/**
 * The user's consent choices: the purposes enabled and disabled (both empty while the user has made
 * no choice), and the IAB consent string.
 */
class UserStatus(val purposes: Purposes, val consentString: String) {

    class Purposes(val global: Ids)

    class Ids(val enabled: Set<String>, val disabled: Set<String>)
}
