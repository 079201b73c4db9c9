/*
 * Exposes a static facade over one IProvider, where every public method forwards to the provider
 * stored in instance. setProvider must fill that field before any call, or getInstance throws
 * IllegalStateException. @JvmStatic lets Java callers reach each method directly on the class. The
 * field is plain and unsynchronized, so all callers share whichever provider was set last.
 */
package org.mellania.insurgencesets.api

import java.util.UUID

import org.bukkit.entity.Player
import org.bukkit.event.Listener
import org.mellania.insurgencesets.api.contracts.IArmorSetManager
import org.mellania.insurgencesets.api.contracts.ICurrencyManager
import org.mellania.insurgencesets.api.contracts.IFragmentGeneratorManager
import org.mellania.insurgencesets.api.contracts.IPlayer
import org.mellania.insurgencesets.api.contracts.IProvider
import org.mellania.insurgencesets.libs.fo.command.SimpleCommand
import org.mellania.insurgencesets.libs.fo.command.SimpleCommandGroup
import org.mellania.insurgencesets.libs.fo.command.SimpleSubCommand
import org.mellania.insurgencesets.libs.fo.debug.Debugger
import org.mellania.insurgencesets.libs.fo.plugin.SimplePlugin

object ISetsAPI {

    /**
     * Stays null until setProvider runs; every accessor below depends on it.
     */
    private var instance: IProvider? = null

    private fun getInstance(): IProvider {
        return instance ?: throw IllegalStateException("IslandCacheApi not initialized")
    }

    private fun setProvider(instance: IProvider) {
        // A second call replaces the earlier provider without any check.
        this.instance = instance
        // Logs under the "API-setup" key with the plugin's name.
        Debugger.debug("API-setup", "IProvider instance successfully set for ${SimplePlugin.getNamed()}")
    }

    /**
     * Both getCache overloads reach the same provider and differ only in whether they key by UUID
     * or by Player.
     */
    @JvmStatic
    fun getCache(uuid: UUID): IPlayer {
        return getInstance().getCache(uuid)
    }

    @JvmStatic
    fun getCache(player: Player): IPlayer {
        return getInstance().getCache(player)
    }

    @JvmStatic
    fun registerSubCommand(subCommand: SimpleSubCommand) {
        getInstance().registerSubCommand(subCommand)
    }

    @JvmStatic
    fun registerCommand(command: SimpleCommand) {
        getInstance().registerCommand(command)
    }

    @JvmStatic
    fun getMainCommandGroupInstance(): SimpleCommandGroup {
        return getInstance().getMainCommandGroupInstance()
    }

    @JvmStatic
    fun registerEvent(event: Listener) {
        getInstance().registerEvent(event)
    }

    @JvmStatic
    fun getCurrencyManager(): ICurrencyManager {
        return getInstance().getCurrencyManager()
    }

    @JvmStatic
    fun getFragmentGeneratorManager(): IFragmentGeneratorManager {
        return getInstance().getFragmentGeneratorManager()
    }

    @JvmStatic
    fun getArmorSetManager(): IArmorSetManager {
        return getInstance().getArmorSetManager()
    }

}
