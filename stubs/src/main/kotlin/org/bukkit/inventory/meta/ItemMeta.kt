// Stand-in for Bukkit's item meta.
package org.bukkit.inventory.meta

import org.bukkit.enchantments.Enchantment

class ItemMeta {
    var displayName: String? = null
    var lore: List<String>? = null
    var customModelData = 0
    /**
     * A plain string here; in Bukkit, colour lives on LeatherArmorMeta as a Color.
     */
    var color: String? = null
    var isUnbreakable = false
    var enchantmentGlintOverride = false
    val enchants = mutableMapOf<Enchantment, Int>()
    val itemFlags = mutableSetOf<String>()
}
