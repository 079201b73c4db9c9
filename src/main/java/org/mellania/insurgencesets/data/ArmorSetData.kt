/*
 * Holds a per-player record of upgrade levels for the four armor pieces of one named set, saved to
 * config as a SerializedMap. serialize and deserialize use the same five keys, so a key renamed on
 * one side only would no longer read back saved data.
 */
package org.mellania.insurgencesets.data

import org.mellania.insurgencesets.libs.fo.collection.SerializedMap
import org.mellania.insurgencesets.libs.fo.model.ConfigSerializable

/**
 * Levels default to 0, so a freshly created record starts with no upgrades; the levels can change,
 * but the set name is fixed.
 */
data class ArmorSetData(
    val armorSetName: String,
    var helmetLevels: Int = 0,
    var chestplateLevels: Int = 0,
    var leggingsLevels: Int = 0,
    var bootsLevels: Int = 0
) : ConfigSerializable {

    override fun serialize(): SerializedMap {
        val map = SerializedMap()
        map.put("Armor_Set_Name", this.armorSetName)
        map.put("Helmet_Levels", this.helmetLevels)
        map.put("Chestplate_Levels", this.chestplateLevels)
        map.put("Leggings_Levels", this.leggingsLevels)
        map.put("Boots_Levels", this.bootsLevels)
        return map
    }

    companion object {
        @JvmStatic
        fun deserialize(map: SerializedMap): ArmorSetData {
            // Arguments follow constructor order, so a map holding Helmet_Levels 2 produces
            // helmetLevels 2.
            return ArmorSetData(
                map.getString("Armor_Set_Name"),
                map.getInteger("Helmet_Levels"),
                map.getInteger("Chestplate_Levels"),
                map.getInteger("Leggings_Levels"),
                map.getInteger("Boots_Levels")
            )
        }
    }
}
