package org.mellania.insurgencesets.libs.insurgencelib.builders

import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.ItemMeta
import org.mellania.insurgencesets.libs.fo.menu.model.ItemCreator
import org.mellania.insurgencesets.libs.fo.remain.CompColor
import org.mellania.insurgencesets.libs.fo.remain.CompItemFlag
import org.mellania.insurgencesets.libs.fo.remain.CompMaterial

/**
 * A class that builds an item.
 */
open class ItemBuilder {
    /**
     * The material of the item.
     */
    var material: CompMaterial? = null

    /**
     * Wrapper of [ItemCreator]
     */
    private var itemCreator: ItemCreator = ItemCreator.of(material ?: CompMaterial.AIR)

    /**
     * The display name of the item.
     */

    var displayName: String? = null
    /**
     * The lore of the item.
     */
    var lore: List<String>? = null
    /**
     * The amount of the item.
     */
    var amount: Int = 1
    /**
     * The custom model data of the item. Takes priority over color.
     */
    var modelData: Int = 0
    /**
     * The glow of the item.
     */
    var glow: Boolean = false
    /**
     * The flags of the item.
     */
    var flags: List<CompItemFlag>? = null
    /**
     * The unbreakable of the item.
     */
    var unbreakable: Boolean = false
    /**
     * The hide tags of the item.
     */
    var hideTags: Boolean = false
    /**
     * The item meta to use when building the item.
     */
    var itemMeta: ItemMeta? = null
    /**
     * The color of the item.
     */
    var color: CompColor? = null
    /**
     * Adds an enchantment to the item.
     * @param enchantment The enchantment to add.
     * @param level The level of the enchantment.
     */
    fun addEnchantment(enchantment: Enchantment, level: Int = 1) {
        // Enchantments go straight into the shared creator, so they persist across every later
        // build call on this builder.
        itemCreator.enchant(enchantment, level)
    }
    /**
     * Builds the item.
     * @return The item.
     */
    fun build(): ItemStack {
        // Throws NullPointerException if material was never set; the creator was built with AIR
        // only as a placeholder.
        itemCreator.material(material!!)
        itemCreator.name(displayName)

        // Null lore or flags are skipped rather than cleared, so values from an earlier build
        // stay.
        lore?.let { itemCreator.lore(it) }
        itemCreator.amount(amount)
        itemCreator.glow(glow)
        flags?.let { itemCreator.flags(*it.toTypedArray()) }
        itemCreator.unbreakable(unbreakable)
        itemCreator.hideTags(hideTags)
        itemCreator.modelData(modelData)

        // Model data takes priority: any non-zero modelData suppresses the color entirely.
        if (color != null && modelData == 0) {
            itemCreator.color(color!!)
        }
        return itemCreator.make()
    }
}
