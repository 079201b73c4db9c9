/*
 * Keeps a player's per-set progress as ArmorSetData, keyed by armor set name. It has separate
 * helmet, chestplate, leggings and boots level setters, whole-record replacement, listing and
 * clearing.
 */
package org.mellania.insurgencesets.api.contracts

import org.mellania.insurgencesets.data.ArmorSetData

interface IArmorSetDataManager {

    fun updateHelmetLevels(armorSetName: String, helmetLevels: Int)

    fun updateChestplateLevels(armorSetName: String, chestplateLevels: Int)

    fun updateLeggingsLevels(armorSetName: String, leggingsLevels: Int)

    fun updateBootsLevels(armorSetName: String, bootsLevels: Int)

    fun updateArmorSetDAta(armorSetData: ArmorSetData)

    /**
     * A null result makes insertBoostListToLore treat the piece level as 0.
     */
    fun getArmorSetData(armorSetName: String): ArmorSetData?

    fun getArmorSetDataList(): List<ArmorSetData>

    fun clearArmorSetData()

}
