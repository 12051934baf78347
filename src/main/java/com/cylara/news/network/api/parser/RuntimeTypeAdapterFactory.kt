package com.cylara.news.network.api.parser

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * Picks the concrete subtype of baseType from the "kind" field of each JSON object. Each
 * registered subtype is parsed by the adapter Gson would pick without this factory.
 */
class RuntimeTypeAdapterFactory<T>(
    private val baseType: Class<T>
) :
    TypeAdapterFactory {
    private val subtypesByLabel: MutableMap<String, Class<*>> = LinkedHashMap()
    private val labelsByType: MutableMap<Class<*>, String> = LinkedHashMap()
    private val typeFieldName: String = "kind"
    private val maintainType: Boolean = true

    /**
     * Registers the specified subtype for inter - object object conversion. Type labels must be
     * unique.
     *
     * @throws IllegalArgumentException if either `type` or `label` have already
     * been registered on this type adapter.
     */
    fun registerSubtype(type: Class<*>, label: String): RuntimeTypeAdapterFactory<T> {
        // Checking both maps keeps labels and types one-to-one, so a label written for a type
        // reads back as that type.
        if (labelsByType.containsKey(type) || subtypesByLabel.containsKey(label)) {
            throw IllegalArgumentException("types and labels must be unique")
        }
        subtypesByLabel[label] = type
        labelsByType[type] = label
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        val factory = this@RuntimeTypeAdapterFactory

        // Exact class match only. A registered subtype requested directly falls through to other
        // factories.
        if (type.rawType != baseType) {
            return null
        }
        val labelToDelegate: MutableMap<String, TypeAdapter<*>> = LinkedHashMap()
        val subtypeToDelegate: MutableMap<Class<*>, TypeAdapter<*>> = LinkedHashMap()
        for ((label, value) in subtypesByLabel) {
            // getDelegateAdapter skips this factory, so building a subtype adapter cannot loop
            // back into create.
            val delegate = gson.getDelegateAdapter(factory, TypeToken.get(value))
            labelToDelegate[label] = delegate
            subtypeToDelegate[value] = delegate
        }

        // nullSafe makes JSON null read as null and a null value write as JSON null, without
        // calling read or write.
        return object : TypeAdapter<Any>() {

            @Throws(IOException::class)
            override fun read(reader: JsonReader): Any? {
                val jsonElement = Streams.parse(reader)
                // With maintainType true, "kind" stays in the tree and is also passed to the
                // subtype adapter.
                val labelJsonElement: JsonElement? = if (maintainType) {
                    jsonElement.asJsonObject[typeFieldName]
                } else {
                    jsonElement.asJsonObject.remove(typeFieldName)
                }

                // An object without "kind" fails the parse. A non-object element already throws
                // from asJsonObject.
                if (labelJsonElement == null) {
                    throw JsonParseException(
                        "cannot deserialize " + baseType
                                + " because it does not define a field named " + typeFieldName
                    )
                }
                val typeName = labelJsonElement.asString
                // Unregistered subtypes are skipped instead of failing the whole parse
                val delegate = labelToDelegate[typeName]
                    ?: return null
                return delegate.fromJsonTree(jsonElement)
            }

            @Throws(IOException::class)
            override fun write(writer: JsonWriter, value: Any?) {
                // The lookup uses the exact runtime class, so an unregistered subclass of a
                // registered type writes nothing.
                val type: Class<*> = value!!.javaClass
                val label = labelsByType[type]
                val delegate = subtypeToDelegate[type] as TypeAdapter<Any?>? ?: return

                val jsonObject = delegate.toJsonTree(value).asJsonObject
                // The delegate output is written unchanged and no label is added.
                if (maintainType) {
                    Streams.write(jsonObject, writer)
                    return
                }
                val clone = JsonObject()
                if (jsonObject.has(typeFieldName)) {
                    throw JsonParseException(
                        ("cannot serialize " + type.name
                                + " because it already defines a field named " + typeFieldName)
                    )
                }
                clone.add(typeFieldName, JsonPrimitive(label))
                for ((key, value1) in jsonObject.entrySet()) {
                    clone.add(key, value1)
                }
                Streams.write(clone, writer)
            }
        }.nullSafe() as TypeAdapter<R>
    }

    companion object

    companion object {
        fun <T> of(baseType: Class<T>) = RuntimeTypeAdapterFactory(baseType)
    }
}
