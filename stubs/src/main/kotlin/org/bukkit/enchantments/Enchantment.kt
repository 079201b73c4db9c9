// Stand-in for Bukkit's enchantments.
package org.bukkit.enchantments

data class Enchantment(val key: String)
