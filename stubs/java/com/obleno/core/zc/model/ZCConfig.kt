// Stands in for the bundled ad SDK's remote configuration (com.obleno, served by no registry).
package com.obleno.core.zc.model

class ZCConfig(private val modules: Map<String, Any> = emptyMap()) {
    fun getModules(): Map<String, Any> = modules
}
