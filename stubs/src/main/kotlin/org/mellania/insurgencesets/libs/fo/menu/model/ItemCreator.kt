// Replacement for Foundation's ItemCreator: builds an ItemStack.
package org.mellania.insurgencesets.libs.fo.menu.model

import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.ItemStack
import org.mellania.insurgencesets.libs.fo.Common
import org.mellania.insurgencesets.libs.fo.remain.CompColor
import org.mellania.insurgencesets.libs.fo.remain.CompItemFlag
import org.mellania.insurgencesets.libs.fo.remain.CompMaterial

class ItemCreator private constructor(material: CompMaterial) {
    private val item = ItemStack(material.name)
    private val meta = item.itemMeta!!

    fun material(material: CompMaterial) = apply { item.type = material.name }

    fun name(name: String?) = apply { meta.displayName = name?.let { Common.colorize(it) } }

    fun lore(lore: List<String>) = apply { meta.lore = lore.map { Common.colorize(it) } }

    fun amount(amount: Int) = apply { item.amount = amount }

    fun glow(glow: Boolean) = apply { meta.enchantmentGlintOverride = glow }

    fun flags(vararg flags: CompItemFlag) = apply { meta.itemFlags += flags.map { it.name } }

    fun unbreakable(unbreakable: Boolean) = apply { meta.isUnbreakable = unbreakable }

    fun hideTags(hideTags: Boolean) = apply { if (hideTags) flags(*CompItemFlag.values()) }

    fun modelData(modelData: Int) = apply { meta.customModelData = modelData }

    fun color(color: CompColor) = apply { meta.color = color.name }

    fun enchant(enchantment: Enchantment, level: Int) = apply { meta.enchants[enchantment] = level }

    fun make() = item

    companion object {
        @JvmStatic
        fun of(material: CompMaterial) = ItemCreator(material)
    }
}
