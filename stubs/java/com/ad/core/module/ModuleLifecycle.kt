// Stands in for the bundled ad SDK's plug-in module contracts (com.ad.core, served by no
// registry).
package com.ad.core.module

import com.ad.core.adBaseManager.AdEvent
import com.obleno.common.AdPlayer
import kotlin.reflect.KClass

/** A plug-in module's life: configured, initialized, told of activity ends, uninitialized. */
interface ModuleLifecycle<T : Any> {
    val moduleId: String
    val configClass: KClass<T>

    fun initialize(plugin: T, callback: (() -> Unit)?)
    fun uninitialize()
    fun activityOnDestroy()
    fun validatedConfiguration(config: Any): T
    fun defaultConfiguration(): T
}

/** What a module receives from the ad managers. */
interface ModuleConnector {
    fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules)
    fun onEventReceived(event: ModuleEvent)
}

/** The ad manager as modules see it. */
interface AdBaseManagerForModules {
    val adPlayer: AdPlayer?
    val videoViewId: Int?
}

/** One ad as modules see it. */
interface AdDataForModules {
    enum class AdType { AUDIO, VIDEO, UNKNOWN }

    val id: String?
    val allVastVerifications: List<Any>
    val skipOffset: Double?
    val duration: Double?

    fun apparentAdType(): AdType
}

/** An ad event as modules receive it. */
class ModuleEvent(
    val type: AdEvent.Type,
    val adBaseManagerForModules: AdBaseManagerForModules,
    val ad: AdDataForModules? = null,
    val error: Error? = null
)
