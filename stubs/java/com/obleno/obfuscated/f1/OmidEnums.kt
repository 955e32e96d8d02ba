// Stands in for the open-measurement ("cylalix") library's enums bundled, renamed, in the ad SDK
// (com.obleno, served by no registry).
package com.obleno.obfuscated.f1

/** The kind of ad session context. */
enum class e_2 { HTML, NATIVE, JAVASCRIPT }

/** The creative type; trackers are picked by ordinal (3 video, 4 audio). */
enum class f_2 { DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO }

/** The impression type. */
enum class i { DEFINED_BY_JAVASCRIPT, UNSPECIFIED, LOADED, BEGIN_TO_RENDER, ONE_PIXEL, VIEWABLE, AUDIBLE, OTHER }

/** Who sends an event: the app, the ad's JavaScript, or nobody. */
enum class j_2 { NATIVE, JAVASCRIPT, NONE }
