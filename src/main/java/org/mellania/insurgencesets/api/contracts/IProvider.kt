/*
 * Central access point for the rest of the plugin. It resolves a player's IPlayer cache from
 * either a UUID or a Bukkit Player. It registers commands, subcommands and event listeners. It
 * also hands out the currency, fragment generator and armor set managers.
 */
package org.mellania.insurgencesets.api.contracts

import java.util.UUID

import org.bukkit.entity.Player
import org.bukkit.event.Listener
import org.mellania.insurgencesets.libs.fo.command.SimpleCommand
import org.mellania.insurgencesets.libs.fo.command.SimpleCommandGroup
import org.mellania.insurgencesets.libs.fo.command.SimpleSubCommand

interface IProvider {
    fun getCache(uuid: UUID): IPlayer

    fun getCache(player: Player): IPlayer

    fun registerSubCommand(subCommand: SimpleSubCommand)

    fun registerCommand(command: SimpleCommand)

    fun getMainCommandGroupInstance(): SimpleCommandGroup

    fun registerEvent(event: Listener)

    fun getCurrencyManager(): ICurrencyManager

    fun getFragmentGeneratorManager(): IFragmentGeneratorManager

    fun getArmorSetManager(): IArmorSetManager
}
