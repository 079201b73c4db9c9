/*
 * Reads one armour piece of a set from its config map and turns it into two things: the item a
 * player wears and a button for the set's menu. The button's lore depends on whether the player
 * holds the piece's permission and is wearing the piece. On an unlocked button, handleButtonClick
 * chooses between two actions from the click: one toggles wearing the piece and one buys the next
 * level. A toggle, and an upgrade that goes through, both end in updateArmorPiece, which rebuilds
 * the worn copy and reopens ArmorSetMenu so the player sees the new state.
 */
package org.mellania.insurgencesets.models.armorpiece

import org.bukkit.entity.Player
import org.bukkit.event.inventory.ClickType
import org.mellania.insurgencesets.api.ISetsAPI
import org.mellania.insurgencesets.api.contracts.IArmorPiece
import org.mellania.insurgencesets.api.contracts.IArmorSet
import org.mellania.insurgencesets.libs.fo.collection.SerializedMap
import org.mellania.insurgencesets.libs.fo.menu.Menu
import org.mellania.insurgencesets.libs.fo.menu.button.Button
import org.mellania.insurgencesets.libs.fo.remain.CompColor
import org.mellania.insurgencesets.libs.fo.remain.CompMaterial
import org.mellania.insurgencesets.libs.fo.settings.Lang
import org.mellania.insurgencesets.libs.insurgencelib.builders.buildItem
import org.mellania.insurgencesets.libs.insurgencelib.extensions.tell
import org.mellania.insurgencesets.libs.insurgencelib.plugin.LuaManager
import org.mellania.insurgencesets.libs.insurgencelib.plugin.RegisterClasses
import org.mellania.insurgencesets.menu.ArmorSetMenu
import org.mellania.insurgencesets.models.armorset.ArmorSet
import org.mellania.insurgencesets.models.armorpiece.enums.ArmorType
import org.mellania.insurgencesets.models.upgrade.Upgrade

class ArmorPiece(override val armorType: ArmorType, map: SerializedMap) : IArmorPiece {

    /**
     * Every field is read from the map once, when the piece is constructed; later edits to that
     * map do not reach this piece.
     */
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

    /**
     * Keyed by each Upgrade's own level, so a later entry with the same level replaces an earlier
     * one; upgrade looks up the stored level plus one here, so a piece at level 0 buys the entry
     * keyed 1.
     */
    override var levels = map.getList("Levels", Upgrade::class.java).associateBy { it.level }

    override var glowOnPlayer = map.getBoolean("Glow_On_Player")

    override var texture = map.getString("Texture")

    /**
     * Built again on every read, with no lore and the configured glow; isEquipped uses only its
     * display name.
     */
    override val item get() = pieceItem(glowOnPlayer, listOf())

    private fun pieceItem(glowing: Boolean, pieceLore: List<String>) = buildItem {
        material = this@ArmorPiece.material
        displayName = this@ArmorPiece.displayName
        lore = pieceLore
        color = this@ArmorPiece.color
        modelData = this@ArmorPiece.modelData
        glow = glowing
    }

    /**
     * The boost lines come from insertBoostListToLore, given the Lua globals of the LuaManager
     * instance that RegisterClasses holds.
     */
    private fun boostLore(player: Player, armorSet: IArmorSet) =
        insertBoostListToLore(player, armorSet, armorType, (RegisterClasses.findInstance("LuaManager") as LuaManager).globals)

    /**
     * Gives the stored level for this piece's type in the named set; a player with no data for
     * that set counts as level 0.
     */
    private fun level(player: Player, armorSet: IArmorSet) = ISetsAPI.getCache(player).armorSetDataManager.getArmorSetData(armorSet.name)?.run {
        when (armorType) {
            ArmorType.HELMET -> helmetLevels
            ArmorType.CHESTPLATE -> chestplateLevels
            ArmorType.LEGGINGS -> leggingsLevels
            ArmorType.BOOTS -> bootsLevels
        }
    } ?: 0

    override fun getArmorPieceButton(player: Player, iArmorSet: IArmorSet) = object : Button() {
        // The permission is read once, when the button is built, and both the lore and the click
        // handling use this value until the menu is built again.
        private val unlocked = player.hasPermission(permission)

        // A locked piece shows only lockedLore; an unlocked one shows the boost lines followed by
        // the equipped or unequipped lore. The menu copy never glows, whatever glowOnPlayer says.
        override val item = pieceItem(false, when {
            !unlocked -> lockedLore
            isEquipped(player, iArmorSet) -> boostLore(player, iArmorSet) + equippedLore
            else -> boostLore(player, iArmorSet) + unequippedLore
        })

        override fun onClickedInMenu(player: Player, menu: Menu, click: ClickType) {
            // A click on a locked piece does nothing at all.
            if (unlocked) handleButtonClick(player, click, { toggle(player, iArmorSet) }, { upgrade(player, iArmorSet) })
        }
    }

    private fun toggle(player: Player, armorSet: IArmorSet) {
        if (isEquipped(player, armorSet)) unEquip(player) else equip(player, armorSet)
        updateArmorPiece(player, armorSet)
    }

    private fun upgrade(player: Player, armorSet: IArmorSet) {
        val level = level(player, armorSet)
        // Example: at level 2 with levels keyed 1 and 2, levels[3] is null, so the player is told
        // Max_Level and nothing is charged or stored.
        val nextLevel = levels[level + 1] ?: return player.tell(Lang.of("Max_Level"))
        // Affordability is checked before any payment, so a short balance leaves both the currency
        // and the level untouched.
        if (!canAfford(player, nextLevel, armorSet)) return player.tell(Lang.of("Cannot_Afford"))

        // Payment comes first. The level stored afterwards is the one read above plus one; the
        // stored value is not read again.
        handleTransactionsNextLevel(player, armorSet, nextLevel)
        with(ISetsAPI.getCache(player).armorSetDataManager) {
            when (armorType) {
                ArmorType.HELMET -> updateHelmetLevels(armorSet.name, level + 1)
                ArmorType.CHESTPLATE -> updateChestplateLevels(armorSet.name, level + 1)
                ArmorType.LEGGINGS -> updateLeggingsLevels(armorSet.name, level + 1)
                ArmorType.BOOTS -> updateBootsLevels(armorSet.name, level + 1)
            }
        }
        // Runs after the new level is stored, so the worn copy and the reopened menu show the new
        // boosts.
        updateArmorPiece(player, armorSet)
    }

    /**
     * Compares display names only, so any item in this piece's slot that carries the same name
     * counts as worn.
     */
    override fun isEquipped(player: Player, iArmorSet: IArmorSet) =
        player.inventory.getItem(armorType.slot)?.itemMeta?.displayName == item.itemMeta?.displayName

    override fun equip(player: Player, iArmorSet: IArmorSet) {
        // Whatever sits in the slot goes back into the inventory before being overwritten, unless
        // it is already this piece. Re-equipping a worn piece just replaces it with a fresh copy.
        if (!isEquipped(player, iArmorSet)) player.inventory.getItem(armorType.slot)?.let { player.inventory.addItem(it) }
        player.inventory.setItem(armorType.slot, pieceItem(glowOnPlayer, boostLore(player, iArmorSet)))
    }

    /**
     * Clears the slot; the piece is not put back into the inventory.
     */
    override fun unEquip(player: Player) = player.inventory.setItem(armorType.slot, null)

    /**
     * Refreshes the worn piece and shows the set's menu again.
     */
    override fun updateArmorPiece(player: Player, iArmorSet: IArmorSet) {
        // Only a worn piece is rebuilt, which picks up the current boost lore. The cast throws for
        // any IArmorSet that is not an ArmorSet.
        if (isEquipped(player, iArmorSet)) equip(player, iArmorSet)
        ArmorSetMenu(iArmorSet as ArmorSet).displayTo(player)
    }
}
