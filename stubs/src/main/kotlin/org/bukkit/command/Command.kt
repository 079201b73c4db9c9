// Stand-in for Bukkit's commands and senders.
package org.bukkit.command

import org.bukkit.plugin.java.JavaPlugin

interface CommandSender {
    val name: String

    fun sendMessage(message: String)

    fun hasPermission(permission: String): Boolean
}

object ConsoleCommandSender : CommandSender {
    override val name = "CONSOLE"

    override fun sendMessage(message: String) = println(message.replace(Regex("§."), ""))

    override fun hasPermission(permission: String) = true
}

abstract class Command(val name: String, val aliases: List<String>) {
    var plugin: JavaPlugin? = null

    abstract fun execute(sender: CommandSender, label: String, args: Array<String>): Boolean
}
