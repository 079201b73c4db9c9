/*
 * Holds one boost loaded from configuration; deserialize copies the Namespace, Type, Percent and
 * Settings keys into its fields.
 */
package org.mellania.insurgencesets.models.upgrade

import org.mellania.insurgencesets.libs.fo.collection.SerializedMap
import org.mellania.insurgencesets.libs.fo.model.ConfigSerializable

class Boost : ConfigSerializable {
    /**
     * This stays unset until deserialize assigns it, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var namespace: String
    var type: String = ""
    var BOOST_SETTINGS: SerializedMap = SerializedMap()
    var isPercent: Boolean = false

    /**
     * Writes none of the fields and always returns a new empty map.
     */
    override fun serialize(): SerializedMap {
        return SerializedMap()
    }

    companion object {
        @JvmStatic
        fun deserialize(map: SerializedMap): Boost {
            val boost = Boost()
            boost.namespace = map.getString("Namespace")
            boost.type = map.getString("Type")
            boost.isPercent = map.getBoolean("Percent")
            boost.BOOST_SETTINGS = map.getMap("Settings")

            return boost
        }
    }
}
