// Stands in for the ad SDK's open-measurement model interface (com.obleno, served by no registry).
package com.obleno.cylalix.plugin.internal

interface CylalixModelInterface {
    interface Listener {
        fun onInitializationFinish()
    }
}
