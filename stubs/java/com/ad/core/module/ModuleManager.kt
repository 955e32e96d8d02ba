// Stands in for the bundled ad SDK's registry of plug-in modules (com.ad.core, served by no
// registry): it keeps the modules added until they are removed.
package com.ad.core.module

import java.util.concurrent.CopyOnWriteArrayList

object ModuleManager {
    val modules = CopyOnWriteArrayList<Any>()

    fun add(module: Any) {
        if (!modules.contains(module)) modules.add(module)
    }

    fun remove(module: Any) {
        modules.remove(module)
    }

    fun removeAll() {
        modules.clear()
    }
}
