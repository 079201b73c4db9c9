package org.mellania.insurgencesets.libs.insurgencelib.extensions

import org.bukkit.entity.Player
import org.mellania.insurgencesets.libs.fo.menu.Menu

/**
 * Calls the Menu's displayTo method for the given player.
 *
 * @param player the player to display the menu to
 */
fun <T : Menu> T.showTo(player: Player) {
    displayTo(player)
}
