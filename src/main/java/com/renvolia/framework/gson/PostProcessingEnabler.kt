/*
 * Gson factory that wraps whichever adapter Gson would otherwise choose for a type. After reading,
 * any result that implements PostProcessable gets gsonPostProcess called before it is returned.
 * Writing passes straight through to the wrapped adapter.
 */
package com.renvolia.framework.gson

import com.bellavex.model.PostProcessable as GsonPostProcessable
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class PostProcessingEnabler : TypeAdapterFactory {
    override fun <T> create(
        gson: Gson,
        type: TypeToken<T>
    ): TypeAdapter<T> {
        // getDelegateAdapter skips this factory and returns the next matching adapter, so the
        // wrapper never wraps itself.
        val delegate: TypeAdapter<T> = gson.getDelegateAdapter(this, type)

        return object : TypeAdapter<T>() {
            override fun read(
                `in`: JsonReader
            ): T {
                // Normal deserialization
                val obj: T = delegate.read(`in`)

                // Post processing
                if (obj is GsonPostProcessable) (obj as GsonPostProcessable).gsonPostProcess()

                return obj
            }

            override fun write(
                out: JsonWriter,
                value: T
            ) {
                delegate.write(out, value)
            }
        }
    }
}
