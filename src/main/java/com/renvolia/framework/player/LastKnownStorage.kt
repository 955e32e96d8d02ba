package com.renvolia.framework.player

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import serialization.PlayerTypeAdapters

object LastKnownStorage {

    /**
     * Uses a single key, so each save overwrites the previous item. By default edit applies the
     * change asynchronously.
     */
    internal fun save(item: LastKnownService, preferences: SharedPreferences) {
        preferences.edit {
            val factories = arrayOf<TypeAdapterFactory>(
                PlayerTypeAdapters.streamServiceFactory,
                PlayerTypeAdapters.mediaSourceFactory,
                PlayerTypeAdapters.playlistFactory,
                PlayerTypeAdapters.metaDataFactory
            )
            val builder = GsonBuilder()
            factories.forEach { builder.registerTypeAdapterFactory(it) }
            putString("last_known_service", builder.create().toJson(item, LastKnownService::class.java))
        }
    }

    /** The item saved last, read with the same adapters; null when none was saved. */
    internal fun load(preferences: SharedPreferences): LastKnownService? {
        val json = preferences.getString("last_known_service", null) ?: return null
        val builder = GsonBuilder()
        arrayOf(PlayerTypeAdapters.streamServiceFactory, PlayerTypeAdapters.mediaSourceFactory,
            PlayerTypeAdapters.playlistFactory, PlayerTypeAdapters.metaDataFactory).forEach { builder.registerTypeAdapterFactory(it) }
        return builder.create().fromJson(json, LastKnownServiceTypeToken().type)
    }
}
