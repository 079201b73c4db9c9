/*
 * Describes how an armor set appears in a menu: its display name, glow flag, occupied slots and
 * lore lines. It converts to and from a SerializedMap using matching keys.
 */
package org.mellania.insurgencesets.data

import org.mellania.insurgencesets.libs.fo.collection.SerializedMap
import org.mellania.insurgencesets.libs.fo.model.ConfigSerializable

data class ArmorSetMenuItem(
    val displayName: String,
    val glow: Boolean,
    val displaySlots: List<Int>,
    val lore: List<String>
) : ConfigSerializable {

    override fun serialize(): SerializedMap {
        val serialized = SerializedMap()
        serialized.put("Display_Name", this.displayName)
        serialized.put("Glow", this.glow)
        serialized.put("Display_Slots", this.displaySlots)
        serialized.put("Lore", this.lore)
        return serialized
    }

    companion object {
        @JvmStatic
        fun deserialize(map: SerializedMap): ArmorSetMenuItem {
            return ArmorSetMenuItem(
                map.getString("Display_Name"),
                map.getBoolean("Glow"),
                map.getList("Display_Slots", Int::class.java),
                map.getList("Lore", String::class.java)
            )
        }
    }
}
