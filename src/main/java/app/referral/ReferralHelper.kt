package app.referral

import androidx.fragment.app.Fragment

/**
 * What one referral flow keeps between ReferralFragment's callbacks: the fragment it runs in, the
 * state challenge the redirect must echo back (null once used), and the Chrome package for the tab.
 */
class ReferralHelper(val fragment: Fragment) {
    var challenge: String? = null
    var chromePackage: String? = null
}
