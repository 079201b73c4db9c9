// Stand-in for Bukkit's commands and senders.
package org.bukkit.command

import org.bukkit.ChatColor
import org.bukkit.plugin.java.JavaPlugin

interface CommandSender {
    val name: String

    fun sendMessage(message: String)

    fun hasPermission(permission: String): Boolean
}

object ConsoleCommandSender : CommandSender {
    override val name = "CONSOLE"

    override fun sendMessage(message: String) = println(ChatColor.stripColor(message))

    override fun hasPermission(permission: String) = true
}

abstract class Command(val name: String, val aliases: List<String>) {
    var plugin: JavaPlugin? = null

    abstract fun execute(sender: CommandSender, label: String, args: Array<String>): Boolean
}
