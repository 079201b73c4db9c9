/*
 * Configures a fresh ItemBuilder with the lambda and builds it; material must be set.
 */
@file:JvmName("ItemBuilderKt")

package org.mellania.insurgencesets.libs.insurgencelib.builders

import org.bukkit.inventory.ItemStack

//region Builders
fun buildItem(builder: ItemBuilder.() -> Unit): ItemStack {
    return ItemBuilder().apply(builder).build()
}
//endregion
