/*
 * Lets Gson call gsonPostProcess on each deserialized PostProcessable object right after it is
 * read, while writing passes straight through. The factory wraps whichever adapter Gson would
 * otherwise pick, skipping itself through getDelegateAdapter.
 */
package com.bellavex.model

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Factory for GSON TypeAdapters that make me able to implement post processing with GSON.
 */
class PostProcessingEnabler : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun read(`in`: JsonReader): T {
                val obj = delegate.read(`in`)
                // A null result fails the is-check and is returned as it is.
                if (obj is PostProcessable) {
                    obj.gsonPostProcess()
                }
                return obj
            }

            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }
        }
    }
}
