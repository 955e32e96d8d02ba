// Stands in for the open-measurement library's verification script, bundled in the ad SDK (served
// by no registry).
package adsession

import java.net.URL

class VerificationScriptResource(val vendorKey: String?, val resourceUrl: URL, val verificationParameters: String?)
