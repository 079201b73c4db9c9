// Replacement for Foundation's Menu: shows its buttons to a player and hands the clicks to them.
package org.mellania.insurgencesets.libs.fo.menu

import org.bukkit.entity.Player
import org.bukkit.inventory.Inventory
import org.mellania.insurgencesets.libs.fo.Common
import org.mellania.insurgencesets.libs.fo.menu.button.Button

abstract class Menu {
    var title = ""

    protected abstract fun getButtons(player: Player): Map<Int, Button>

    fun displayTo(player: Player) {
        val buttons = getButtons(player)
        player.openInventory(Inventory(Common.colorize(title), buttons.mapValues { it.value.item }) { clicker, slot, click ->
            buttons[slot]?.onClickedInMenu(clicker, this, click)
        })
    }
}
