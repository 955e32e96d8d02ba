// Stands in for the bundled ad SDK's video display state (com.obleno, served by no registry).
package com.obleno.common.video

enum class AdVideoState { MINIMIZED, COLLAPSED, NORMAL, EXPANDED, FULLSCREEN }
