// Stand-in for Bukkit's items and inventories.
package org.bukkit.inventory

import org.bukkit.ChatColor
import org.bukkit.entity.Player
import org.bukkit.event.inventory.ClickType
import org.bukkit.inventory.meta.ItemMeta

class ItemStack(var type: String, var amount: Int = 1) {
    var itemMeta: ItemMeta? = ItemMeta()

    override fun toString() = ChatColor.stripColor("$type x$amount ${itemMeta?.displayName ?: ""} ${itemMeta?.lore ?: ""}")
}

enum class EquipmentSlot { HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD }

class PlayerInventory {
    val contents = arrayOfNulls<ItemStack>(36)
    val armorContents = linkedMapOf<EquipmentSlot, ItemStack?>()

    fun getItem(slot: EquipmentSlot) = armorContents[slot]

    fun setItem(slot: EquipmentSlot, item: ItemStack?) {
        armorContents[slot] = item
    }

    fun setItem(index: Int, item: ItemStack?) {
        contents[index] = item
    }

    /**
     * Unlike Bukkit's addItem, this neither merges stacks nor returns leftovers, and a full
     * inventory throws here.
     */
    fun addItem(item: ItemStack) {
        contents[contents.indexOfFirst { it == null }] = item
    }
}

class Inventory(val title: String, val items: Map<Int, ItemStack>, val onClick: (Player, Int, ClickType) -> Unit)
