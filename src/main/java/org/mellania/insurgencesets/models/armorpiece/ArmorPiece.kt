package org.mellania.insurgencesets.models.armorpiece

import org.bukkit.entity.Player
import org.mellania.insurgencesets.api.contracts.IArmorPiece
import org.mellania.insurgencesets.api.contracts.IArmorSet
import org.mellania.insurgencesets.libs.fo.collection.SerializedMap
import org.mellania.insurgencesets.libs.fo.menu.button.Button
import org.mellania.insurgencesets.libs.fo.remain.CompColor
import org.mellania.insurgencesets.libs.fo.remain.CompMaterial
import org.mellania.insurgencesets.libs.insurgencelib.builders.buildItem
import org.mellania.insurgencesets.models.armorpiece.enums.ArmorType
import org.mellania.insurgencesets.models.upgrade.Upgrade

class ArmorPiece(override val armorType: ArmorType, map: SerializedMap) : IArmorPiece {

    override var permission = map.getString("Permission")

    override var displayName = map.getString("Display_Name")

    override var slot = map.getInteger("Slot")

    override var material = CompMaterial.valueOf(map.getString("Material"))

    override var lore = map.getList("Lore", String::class.java)

    override var equippedLore = map.getList("Equipped_Lore", String::class.java)

    override var unequippedLore = map.getList("Unequipped_Lore", String::class.java)

    override var lockedLore = map.getList("Locked_Lore", String::class.java)

    override var color = CompColor.valueOf(map.getString("Color"))

    override var modelData = map.getInteger("Model_Data")

    override var modelNamespace = map.getString("Model_Namespace")

    override var levels = map.getList("Levels", Upgrade::class.java).associateBy { it.level }

    override var glowOnPlayer = map.getBoolean("Glow_On_Player")

    override var texture = map.getString("Texture")

    override val item get() = buildItem {
        material = this@ArmorPiece.material
        displayName = this@ArmorPiece.displayName
        color = this@ArmorPiece.color
        modelData = this@ArmorPiece.modelData
        glow = glowOnPlayer
    }

    override fun getArmorPieceButton(player: Player, iArmorSet: IArmorSet): Button = TODO("The set menu")

    override fun isEquipped(player: Player, iArmorSet: IArmorSet) =
        player.inventory.getItem(armorType.slot)?.itemMeta?.displayName == item.itemMeta?.displayName

    override fun equip(player: Player, iArmorSet: IArmorSet) = player.inventory.setItem(armorType.slot, item)

    override fun unEquip(player: Player) = player.inventory.setItem(armorType.slot, null)

    override fun updateArmorPiece(player: Player, iArmorSet: IArmorSet): Unit = TODO("The set menu")
}
