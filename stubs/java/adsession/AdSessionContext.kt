// Stands in for the open-measurement library's session context, bundled in the ad SDK (served by
// no registry).
package adsession

import com.obleno.obfuscated.f1.e_2

class AdSessionContext(
    val partner: Any?,
    val omidJsScript: String,
    val verificationScriptResources: List<VerificationScriptResource?>,
    val contentUrl: String,
    val customReferenceData: String,
    val type: e_2
)
