// Stands in for the open-measurement library's user interaction type, bundled renamed in the ad
// SDK (com.obleno, served by no registry).
package com.obleno.obfuscated.g1

enum class a_2 { CLICK, INVITATION_ACCEPTED }
