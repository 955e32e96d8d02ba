// Stands in for the bundled ad SDK's player macros (com.obleno, served by no registry): the
// capabilities and states a player reports in tracking URLs.
package com.obleno.common.macro

enum class PlayerCapabilities { SKIP, MUTE, AUTOPLAY, MAUTOPLAY, FULLSCREEN, ICON }

enum class PlayerState { MUTED, AUTOPLAYED, FULLSCREEN, EXPANDED, MINIMIZED, BACKGROUND, FOREGROUND }
