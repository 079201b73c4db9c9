// Replacement for Foundation's Button.
package org.mellania.insurgencesets.libs.fo.menu.button

import org.bukkit.entity.Player
import org.bukkit.event.inventory.ClickType
import org.bukkit.inventory.ItemStack
import org.mellania.insurgencesets.libs.fo.menu.Menu

abstract class Button {
    abstract val item: ItemStack

    abstract fun onClickedInMenu(player: Player, menu: Menu, click: ClickType)
}
