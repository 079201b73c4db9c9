/*
 * Describes an armor set's fragment: its display properties, an item stack built for a given
 * amount, and giving or updating fragments for a player, with the cache update on by default.
 */
package org.mellania.insurgencesets.api.contracts

import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.mellania.insurgencesets.libs.fo.remain.CompMaterial

interface IFragment {

    val armorSetName: String

    val displayName: String

    val icon: CompMaterial

    val glow: Boolean

    val lore: List<String>

    fun getFragmentItem(amount: Int): ItemStack

    fun giveOrUpdateFragment(player: Player, amount: Int, updateCache: Boolean = true)

}
