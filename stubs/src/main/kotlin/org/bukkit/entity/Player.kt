// Stand-in for Bukkit's player: keeps its permissions, inventory and open menu, and prints what it is sent.
package org.bukkit.entity

import java.util.UUID

import org.bukkit.ChatColor
import org.bukkit.command.CommandSender
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.PlayerInventory

open class Player(override val name: String, val uniqueId: UUID) : CommandSender {
    val permissions = mutableSetOf<String>()
    val inventory = PlayerInventory()
    var openedInventory: Inventory? = null

    override fun sendMessage(message: String) = println("[to $name] ${ChatColor.stripColor(message)}")

    /**
     * Only permissions added to the set count here. On Bukkit, permission defaults and operator
     * status also grant permissions.
     */
    override fun hasPermission(permission: String) = permission in permissions

    fun playSound(sound: String, volume: Float, pitch: Float) = println("[sound to $name] $sound $volume $pitch")

    fun openInventory(inventory: Inventory) {
        openedInventory = inventory
        println("[menu to $name] ${ChatColor.stripColor(inventory.title)}")
        inventory.items.toSortedMap().forEach { (slot, item) -> println("  $slot: $item") }
    }

    fun closeInventory() {
        openedInventory = null
    }
}
