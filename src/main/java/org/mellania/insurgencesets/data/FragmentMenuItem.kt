/*
 * Describes a fragment's menu entry: its display name, a single slot, an icon material, and two
 * lore lists stored under Lore and Lore_Selected. It round-trips through a SerializedMap using
 * matching keys.
 */
package org.mellania.insurgencesets.data

import org.mellania.insurgencesets.libs.fo.collection.SerializedMap
import org.mellania.insurgencesets.libs.fo.model.ConfigSerializable
import org.mellania.insurgencesets.libs.fo.remain.CompMaterial

data class FragmentMenuItem(
    val displayName: String,
    val slot: Int,
    val icon: CompMaterial,
    val lore: List<String>,
    val loreSelected: List<String>
) : ConfigSerializable {

    override fun serialize(): SerializedMap {
        val map = SerializedMap()
        map.put("Display_Name", this.displayName)
        map.put("Slot", this.slot)
        // The icon is written as its enum constant name, which deserialize turns back into a
        // constant.
        map.put("Icon", this.icon.name)
        map.put("Lore", this.lore)
        map.put("Lore_Selected", this.loreSelected)
        return map
    }

    companion object {
        @JvmStatic
        fun deserialize(map: SerializedMap): FragmentMenuItem {
            return FragmentMenuItem(
                map.getString("Display_Name"),
                map.getInteger("Slot"),
                CompMaterial.valueOf(map.getString("Icon")),
                map.getList<String>("Lore", String::class.java),
                map.getList<String>("Lore_Selected", String::class.java)
            )
        }
    }
}
