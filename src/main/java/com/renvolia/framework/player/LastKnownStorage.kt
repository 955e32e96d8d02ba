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
            putString("last_known_service", gson().toJson(item, LastKnownService::class.java))
        }
    }

    /** The item saved last, read with the same adapters; null when none was saved. */
    internal fun load(preferences: SharedPreferences): LastKnownService? {
        val json = preferences.getString("last_known_service", null) ?: return null
        return gson().fromJson(json, LastKnownServiceTypeToken().type)
    }

    /** Gson with the player's adapters, so save and load read and write one form. */
    private fun gson() = GsonBuilder().apply {
        arrayOf<TypeAdapterFactory>(
            PlayerTypeAdapters.streamServiceFactory,
            PlayerTypeAdapters.mediaSourceFactory,
            PlayerTypeAdapters.playlistFactory,
            PlayerTypeAdapters.metaDataFactory
        ).forEach { registerTypeAdapterFactory(it) }
    }.create()
}
