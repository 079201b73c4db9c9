/*
 * Maps each of the four armor kinds to the equipment slot it is worn in.
 */
package org.mellania.insurgencesets.models.armorpiece.enums

import org.bukkit.inventory.EquipmentSlot
import org.mellania.insurgencesets.libs.fo.remain.CompMaterial

/**
 * Only slot is kept as a property; id and material are given for each entry but are not stored.
 */
enum class ArmorType(
    @Suppress("unused") id: Int, val slot: EquipmentSlot,
    @Suppress("unused") material: CompMaterial,
) {
    HELMET(5, EquipmentSlot.HEAD, CompMaterial.LEATHER_HELMET),
    CHESTPLATE(6, EquipmentSlot.CHEST, CompMaterial.LEATHER_CHESTPLATE),
    LEGGINGS(7, EquipmentSlot.LEGS, CompMaterial.LEATHER_LEGGINGS),
    BOOTS(8, EquipmentSlot.FEET, CompMaterial.LEATHER_BOOTS)
}
