// Stands in for the bundled ad SDK's tracking-URL dispatcher (com.ad.core, served by no registry):
// with no ads there is nothing queued to drop.
package com.ad.core.macro

object UrlEventDispatcher {
    fun cleanup() {}
}
