/*
 * A set's fragment, described by its config section, with one fragment item per set kept in the
 * player's inventory. Giving fragments rebuilds the item with the new amount in its lore's
 * {amount}. The new item replaces the first inventory item with the same display name, or is added
 * if there is none. When updateCache is true, the amount is also stored in the player's cache,
 * which is where balances are read from.
 */
package org.mellania.insurgencesets.models.fragment

import org.bukkit.entity.Player
import org.mellania.insurgencesets.api.ISetsAPI
import org.mellania.insurgencesets.api.contracts.IFragment
import org.mellania.insurgencesets.libs.fo.collection.SerializedMap
import org.mellania.insurgencesets.libs.fo.remain.CompMaterial
import org.mellania.insurgencesets.libs.insurgencelib.builders.buildItem
import org.mellania.insurgencesets.libs.insurgencelib.extensions.replaceVariables

/**
 * A set's fragment; its item shows the player's amount in the lore's {amount}.
 */
class Fragment(override val armorSetName: String, map: SerializedMap) : IFragment {

    override val displayName = map.getString("Display_Name")

    override val icon = CompMaterial.valueOf(map.getString("Icon"))

    override val glow = map.getBoolean("Glow")

    override val lore = map.getList("Lore", String::class.java)

    override fun getFragmentItem(amount: Int) = buildItem {
        material = icon
        displayName = this@Fragment.displayName
        lore = this@Fragment.lore.replaceVariables { put("{amount}", amount) }
        glow = this@Fragment.glow
    }

    override fun giveOrUpdateFragment(player: Player, amount: Int, updateCache: Boolean) {
        val item = getFragmentItem(amount)
        // Matching is by display name only, so any item that shares this name is overwritten.
        val index = player.inventory.contents.indexOfFirst { it?.itemMeta?.displayName == item.itemMeta?.displayName }

        if (index == -1) player.inventory.addItem(item) else player.inventory.setItem(index, item)
        // The inventory item is updated even when the cache is not.
        if (updateCache) ISetsAPI.getCache(player).fragmentDataManager.updateFragmentAmount(armorSetName, amount)
    }
}
