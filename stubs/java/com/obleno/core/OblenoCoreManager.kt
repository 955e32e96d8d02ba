// Stands in for the bundled ad SDK's core manager (com.obleno, served by no registry): the privacy
// strings it reports are those set on it, empty by default.
package com.obleno.core

object OblenoCoreManager {
    class GdprConsent(private val rawValue: String = "") {
        fun getRawValue(): String = rawValue
    }

    class CcpaConfig(private val value: String = "") {
        fun stringValue(): String = value
    }

    @JvmStatic
    var playerId: String? = null

    private var gdprConsent = GdprConsent()
    private var ccpaConfig = CcpaConfig()
    private var gppConsent: String? = null

    fun getGdprConsent(): GdprConsent = gdprConsent

    fun getCcpaConfig(): CcpaConfig = ccpaConfig

    fun getGppConsent(): String? = gppConsent
}
