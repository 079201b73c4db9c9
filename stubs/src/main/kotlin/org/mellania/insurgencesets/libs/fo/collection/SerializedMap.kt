// Replacement for Foundation's SerializedMap: a map read from and written to YAML.
package org.mellania.insurgencesets.libs.fo.collection

import org.mellania.insurgencesets.libs.fo.model.ConfigSerializable

class SerializedMap(private val map: MutableMap<String, Any?> = linkedMapOf()) {

    fun put(key: String, value: Any?) {
        map[key] = value
    }

    fun containsKey(key: String) = map.containsKey(key)

    fun asMap(): Map<String, Any?> = map

    fun getObject(key: String): Any = map.getValue(key)!!

    /**
     * A missing key gives an empty string, 0, false or 0.0 in this stub, while Foundation's
     * getters for these return null.
     */
    fun getString(key: String) = map[key]?.toString() ?: ""

    fun getInteger(key: String) = map[key]?.toString()?.toDouble()?.toInt() ?: 0

    fun getBoolean(key: String) = map[key]?.toString()?.toBoolean() ?: false

    fun getDouble(key: String) = map[key]?.toString()?.toDouble() ?: 0.0

    fun getMap(key: String) = of(map[key])

    /** Elements of a [ConfigSerializable] class are made by its static deserialize(SerializedMap). */
    @Suppress("UNCHECKED_CAST")
    fun <T> getList(key: String, type: Class<T>): List<T> = (map[key] as? List<*>).orEmpty().map {
        when {
            ConfigSerializable::class.java.isAssignableFrom(type) -> type.getMethod("deserialize", SerializedMap::class.java).invoke(null, of(it))
            type == Int::class.java || type == Int::class.javaObjectType -> it.toString().toInt()
            type == String::class.java -> it.toString()
            else -> type.cast(it)
        } as T
    }

    companion object {
        @JvmStatic
        fun of(value: Any?): SerializedMap = when (value) {
            is SerializedMap -> value
            is Map<*, *> -> SerializedMap(value.entries.associateTo(linkedMapOf()) { it.key.toString() to it.value })
            else -> SerializedMap()
        }

        @JvmStatic
        fun ofArray(map: Map<String, Any?>) = of(map)
    }
}
