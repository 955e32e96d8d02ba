package serialization

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import media.MediaItem
import media.MediaSource2
import media.StreamService
import org.json.JSONObject

/**
 * Gson adapters for the player's interface-typed values (services, sources, streams), which are
 * written with their class name so they read back as the same class, and for JSONObject
 * metadata, written as its JSON text.
 */
object PlayerTypeAdapters {

    @JvmField
    val streamServiceFactory: TypeAdapterFactory = RuntimeTypeFactory(StreamService::class.java)

    @JvmField
    val mediaSourceFactory: TypeAdapterFactory = RuntimeTypeFactory(MediaSource2::class.java)

    @JvmField
    val playlistFactory: TypeAdapterFactory = RuntimeTypeFactory(MediaItem::class.java)

    @JvmField
    val metaDataFactory: TypeAdapterFactory = object : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (type.rawType != JSONObject::class.java) return null
            return object : TypeAdapter<JSONObject>() {
                override fun write(out: JsonWriter, value: JSONObject?) {
                    if (value == null) out.nullValue() else out.value(value.toString())
                }

                override fun read(reader: JsonReader): JSONObject? {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        return null
                    }
                    return JSONObject(reader.nextString())
                }
            } as TypeAdapter<T>
        }
    }

    /** Writes {"type": class name, "value": object} for values declared as [base] or an interface extending it. */
    private class RuntimeTypeFactory(private val base: Class<*>) : TypeAdapterFactory {

        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!type.rawType.isInterface || !base.isAssignableFrom(type.rawType)) return null
            val factory = this
            return object : TypeAdapter<Any>() {
                override fun write(out: JsonWriter, value: Any?) {
                    if (value == null) {
                        out.nullValue()
                        return
                    }
                    val delegate = gson.getDelegateAdapter(factory, TypeToken.get(value.javaClass)) as TypeAdapter<Any>
                    val json = JsonObject()
                    json.addProperty("type", value.javaClass.name)
                    json.add("value", delegate.toJsonTree(value))
                    gson.toJson(json, out)
                }

                override fun read(reader: JsonReader): Any? {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        return null
                    }
                    val json = JsonParser.parseReader(reader).asJsonObject
                    val cls = Class.forName(json.get("type").asString)
                    val delegate = gson.getDelegateAdapter(factory, TypeToken.get(cls))
                    return delegate.fromJsonTree(json.get("value"))
                }
            } as TypeAdapter<T>
        }
    }
}
