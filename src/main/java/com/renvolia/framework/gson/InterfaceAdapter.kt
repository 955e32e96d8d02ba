/*
 * Gson serializer and deserializer that wraps any value in an envelope object. The envelope holds
 * the value's runtime class name under CLASSNAME and its serialized form under DATA, so a field
 * declared as an interface or supertype can be read back as its concrete class. Serializing writes
 * that envelope. Deserializing reads the name, loads the class, checks it against the declared
 * type and hands DATA back to Gson's context.
 */
package com.renvolia.framework.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class InterfaceAdapter : JsonDeserializer<Any>, JsonSerializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): Any {
        val jsonObject = json!!.asJsonObject
        // Expects the envelope to carry the class name as a JSON primitive under CLASSNAME.
        val prim = jsonObject.get(CLASSNAME) as JsonPrimitive
        val className = prim.asString
        val klass: Class<out Any> = try {
            // Loads the class without initializing it, through this adapter's class loader; an
            // unknown name is rethrown as a JsonParseException.
            Class.forName(className, false, InterfaceAdapter::class.java.classLoader)
        } catch (e: ClassNotFoundException) {
            throw JsonParseException(e.message)
        }
        val expected = TypeToken.get(type).rawType
        // Rejects a named class that is neither the declared raw type nor a subtype of it, for
        // example a String name in a field declared as Runnable.
        if (!expected.isAssignableFrom(klass)) {
            throw JsonParseException("$className is not a subtype of ${expected.name}")
        }
        return jsonDeserializationContext.deserialize(jsonObject[DATA], klass)
    }

    override fun serialize(
        jsonElement: Any,
        type: Type,
        jsonSerializationContext: JsonSerializationContext
    ): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.add(
            CLASSNAME,
            JsonPrimitive(jsonElement.javaClass.name)
        )
        // Serializes with the runtime class rather than the declared type, so fields that only the
        // concrete class has are written too.
        jsonObject.add(
            DATA,
            jsonSerializationContext.serialize(
                jsonElement,
                jsonElement.javaClass
            )
        )
        return jsonObject
    }

    private companion object {
        private const val CLASSNAME = "CLASSNAME"
        private const val DATA = "DATA"
    }
}
