package com.bellavex.model

/**
 * An item that finishes itself once Gson has read it (see PostProcessingEnabler): it works out
 * values derived from the fields read, or starts loading content the fields name.
 */
interface PostProcessable {
    fun gsonPostProcess()
}
