// Stands in for the open-measurement library's ad position, bundled renamed in the ad SDK
// (com.obleno, served by no registry).
package com.obleno.obfuscated.media

enum class VastPosition { PREROLL, MIDROLL, POSTROLL, STANDALONE }
