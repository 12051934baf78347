// Stands in for the LaunchDarkly SDK's value and context types (com.launchdarkly.sdk), which the
// registry does not serve.
package com.launchdarkly.sdk

enum class LDValueType { NULL, BOOLEAN, NUMBER, STRING, ARRAY, OBJECT }

/** A JSON-like flag value. */
class LDValue private constructor(private val value: Any?, val type: LDValueType) {
    fun isNull() = type == LDValueType.NULL

    fun booleanValue() = value as? Boolean ?: false

    fun doubleValue() = (value as? Number)?.toDouble() ?: 0.0

    fun intValue() = (value as? Number)?.toInt() ?: 0

    /**
     * A value that is not a string gives an empty string here, while the real LDValue.stringValue
     * gives null.
     */
    fun stringValue(): String = value as? String ?: ""

    fun values(): List<LDValue> = (value as? List<*>)?.map { it as LDValue } ?: emptyList()

    fun toJsonString(): String = when (type) {
        LDValueType.NULL -> "null"
        LDValueType.STRING -> "\"" + stringValue().replace("\\", "\\\\").replace("\"", "\\\"") + "\""
        LDValueType.ARRAY -> values().joinToString(",", "[", "]") { it.toJsonString() }
        LDValueType.OBJECT -> (value as Map<*, *>).entries.joinToString(",", "{", "}") { "\"${it.key}\":${(it.value as LDValue).toJsonString()}" }
        else -> value.toString()
    }

    override fun toString() = toJsonString()

    companion object {
        private val NULL = LDValue(null, LDValueType.NULL)

        @JvmStatic fun ofNull() = NULL
        @JvmStatic fun of(value: Boolean) = LDValue(value, LDValueType.BOOLEAN)
        @JvmStatic fun of(value: Int) = LDValue(value, LDValueType.NUMBER)
        @JvmStatic fun of(value: Double) = LDValue(value, LDValueType.NUMBER)
        @JvmStatic fun of(value: String?) = if (value == null) NULL else LDValue(value, LDValueType.STRING)
        @JvmStatic fun normalize(value: LDValue?) = value ?: NULL

        /** The value a JSON text holds (objects and arrays included). */
        @JvmStatic fun parse(json: String): LDValue = of(com.google.gson.JsonParser.parseString(json))

        private fun of(json: com.google.gson.JsonElement): LDValue = when {
            json.isJsonNull -> NULL
            json.isJsonArray -> LDValue(json.asJsonArray.map { of(it) }, LDValueType.ARRAY)
            json.isJsonObject -> LDValue(json.asJsonObject.entrySet().associate { it.key to of(it.value) }, LDValueType.OBJECT)
            json.asJsonPrimitive.isBoolean -> of(json.asBoolean)
            // Every JSON number is kept as a Double, so toJsonString writes a parsed 3 back as
            // 3.0, while the real LDValue writes a whole number as 3.
            json.asJsonPrimitive.isNumber -> of(json.asDouble)
            else -> of(json.asString)
        }
    }
}

class ContextKind private constructor(val name: String) {
    companion object {
        @JvmField val DEFAULT = ContextKind("user")
    }
}

/** Who flags are evaluated for: a kind, a key and attributes. */
class LDContext private constructor(val kind: ContextKind, val key: String, val attributes: Map<String, LDValue>) {
    class Builder internal constructor(private val kind: ContextKind, private val key: String) {
        private val attributes = linkedMapOf<String, LDValue>()

        fun set(name: String, value: LDValue) = apply { attributes[name] = value }
        fun set(name: String, value: String) = set(name, LDValue.of(value))
        fun set(name: String, value: Int) = set(name, LDValue.of(value))
        fun set(name: String, value: Double) = set(name, LDValue.of(value))
        fun set(name: String, value: Boolean) = set(name, LDValue.of(value))

        fun build() = LDContext(kind, key, attributes.toMap())
    }

    companion object {
        @JvmStatic fun builder(kind: ContextKind, key: String) = Builder(kind, key)
        @JvmStatic fun create(key: String) = LDContext(ContextKind.DEFAULT, key, emptyMap())
    }
}
