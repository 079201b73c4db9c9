// Replacement for Foundation's commands: a command, its subcommands and the group that dispatches to them.
package org.mellania.insurgencesets.libs.fo.command

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.mellania.insurgencesets.libs.fo.Common
import org.mellania.insurgencesets.libs.fo.plugin.SimplePlugin

abstract class SimpleCommand(label: String, aliases: List<String> = listOf()) : Command(label, aliases) {
    protected lateinit var sender: CommandSender
    protected lateinit var args: Array<String>

    protected abstract fun onCommand()

    /**
     * Calls onCommand straight away, without the permission and minimum-argument checks that
     * Foundation's SimpleCommand makes first.
     */
    override fun execute(sender: CommandSender, label: String, args: Array<String>): Boolean {
        this.sender = sender
        this.args = args
        onCommand()
        return true
    }

    fun register() {
        plugin = SimplePlugin.getInstance()
        Bukkit.getCommands() += this
    }

    protected fun tell(vararg messages: String) = messages.forEach { Common.tell(sender, it) }
}

abstract class SimpleSubCommand(sublabel: String) : SimpleCommand(sublabel)

open class SimpleCommandGroup(label: String, aliases: List<String> = listOf()) : SimpleCommand(label, aliases) {
    private val subcommands = mutableListOf<SimpleCommand>()

    fun registerSubcommand(subCommand: SimpleSubCommand) {
        subcommands += subCommand
    }

    override fun onCommand() {
        val subCommand = subcommands.find { it.name.equals(args.firstOrNull(), true) }
            ?: return tell("&7Usage: /$name <${subcommands.joinToString("|") { it.name }}>")
        subCommand.execute(sender, subCommand.name, args.copyOfRange(1, args.size))
    }
}
