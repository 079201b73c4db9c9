/*
 * Builds one set's menu for one player. It places the Menu_Item as a nether star at each display
 * slot, then each armor piece's own button at its slot, then the fragment button. Because of that
 * order, a later button overwrites an earlier one on a shared slot. Clicking the fragment button
 * stores this set as the player's generation choice and calls displayTo to show the menu again.
 * The rebuilt buttons then use the selected lore and glow.
 */
package org.mellania.insurgencesets.menu

import org.bukkit.entity.Player
import org.bukkit.event.inventory.ClickType
import org.bukkit.inventory.ItemStack
import org.mellania.insurgencesets.api.ISetsAPI
import org.mellania.insurgencesets.libs.fo.menu.Menu
import org.mellania.insurgencesets.libs.fo.menu.button.Button
import org.mellania.insurgencesets.libs.fo.remain.CompMaterial
import org.mellania.insurgencesets.libs.insurgencelib.builders.buildItem
import org.mellania.insurgencesets.models.armorset.ArmorSet

/**
 * A set's menu: its pieces, its Menu_Item at each display slot, and the button that selects its fragments for generation.
 */
class ArmorSetMenu(private val armorSet: ArmorSet) : Menu() {

    init {
        title = armorSet.menuItem.displayName
    }

    override fun getButtons(player: Player): Map<Int, Button> {
        val buttons = mutableMapOf<Int, Button>()
        val menuItem = armorSet.menuItem
        val fragmentMenuItem = armorSet.fragmentMenuItem
        // This is computed once per getButtons call, so a new choice shows only after the buttons
        // are built again. It compares names exactly, case included.
        val selected = ISetsAPI.getCache(player).fragmentDataManager.armorSetFragmentGen == armorSet.name

        val display = button(buildItem {
            material = CompMaterial.NETHER_STAR
            displayName = menuItem.displayName
            lore = menuItem.lore
            glow = menuItem.glow
        }) {}
        menuItem.displaySlots.forEach { buttons[it] = display }

        armorSet.armorPieceManager.getArmorPieces().values.forEach { buttons[it.slot] = it.getArmorPieceButton(player, armorSet) }

        buttons[fragmentMenuItem.slot] = button(buildItem {
            material = fragmentMenuItem.icon
            displayName = fragmentMenuItem.displayName
            lore = if (selected) fragmentMenuItem.loreSelected else fragmentMenuItem.lore
            glow = selected
        }) {
            ISetsAPI.getCache(it).fragmentDataManager.setFragmentGen(armorSet.name)
            displayTo(it)
        }
        return buttons
    }

    private fun button(itemStack: ItemStack, onClick: (Player) -> Unit) = object : Button() {
        override val item = itemStack

        // Every click type runs the same action.
        override fun onClickedInMenu(player: Player, menu: Menu, click: ClickType) = onClick(player)
    }
}
