// Stands in for the bundled ad SDK's context of the integrating app (com.ad.core, served by no
// registry); AdSDK only holds it.
package com.ad.core

class IntegratorContext
