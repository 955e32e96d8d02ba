// Stands in for the bundled ad SDK's companion banner options (com.ad.core, served by no registry).
package com.ad.core.companion

class AdCompanionOptions {
    var optimizeCompanionDisplay: Boolean = true
}
