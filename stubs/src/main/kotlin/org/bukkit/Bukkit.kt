// Stand-in for the Bukkit server API: only the members that the plug-in calls.
package org.bukkit

import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.plugin.PluginManager
import org.bukkit.scheduler.BukkitScheduler

object Bukkit {
    private val pluginManager = PluginManager()
    private val scheduler = BukkitScheduler()
    private val players = linkedMapOf<String, Player>()
    private val commands = mutableListOf<Command>()

    @JvmStatic
    fun getPluginManager() = pluginManager

    @JvmStatic
    fun getScheduler() = scheduler

    @JvmStatic
    fun getOnlinePlayers(): Collection<Player> = players.values

    /**
     * This lookup is case-sensitive, unlike Bukkit's getPlayerExact, which ignores case.
     */
    @JvmStatic
    fun getPlayerExact(name: String) = players[name]

    fun addPlayer(player: Player) {
        players[player.name] = player
    }

    fun getCommands() = commands

    @JvmStatic
    fun dispatchCommand(sender: CommandSender, commandLine: String): Boolean {
        val words = commandLine.trim().split(" ")
        val command = commands.find { it.name == words[0] || words[0] in it.aliases } ?: return false
        return command.execute(sender, words[0], words.drop(1).toTypedArray())
    }
}

object ChatColor {
    /** The text without its § colour codes, as the console shows it. */
    @JvmStatic
    fun stripColor(input: String) = input.replace(Regex("§."), "")
}
