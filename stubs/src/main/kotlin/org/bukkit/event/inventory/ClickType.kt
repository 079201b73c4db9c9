// Stand-in for Bukkit's click types.
package org.bukkit.event.inventory

enum class ClickType { LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, MIDDLE, DROP }
