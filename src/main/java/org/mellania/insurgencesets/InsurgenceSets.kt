package org.mellania.insurgencesets

import java.util.UUID

import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.event.Listener
import org.mellania.insurgencesets.api.ISetsAPI
import org.mellania.insurgencesets.api.contracts.IFragmentGeneratorManager
import org.mellania.insurgencesets.api.contracts.IPlayer
import org.mellania.insurgencesets.api.contracts.IProvider
import org.mellania.insurgencesets.api.events.ISetsReloadEvent
import org.mellania.insurgencesets.libs.fo.ReflectionUtil
import org.mellania.insurgencesets.libs.fo.command.SimpleCommand
import org.mellania.insurgencesets.libs.fo.command.SimpleCommandGroup
import org.mellania.insurgencesets.libs.fo.command.SimpleSubCommand
import org.mellania.insurgencesets.libs.fo.settings.Lang
import org.mellania.insurgencesets.libs.insurgencelib.extensions.showTo
import org.mellania.insurgencesets.libs.insurgencelib.plugin.InsurgencePlugin
import org.mellania.insurgencesets.managers.ArmorSetManager
import org.mellania.insurgencesets.managers.CurrencyManager
import org.mellania.insurgencesets.menu.ArmorSetMenu
import org.mellania.insurgencesets.models.player.PlayerCache

class InsurgenceSets : InsurgencePlugin(), IProvider {

    private val mainCommandGroup = SimpleCommandGroup("insurgencesets", listOf("sets"))

    private val currencyManager = CurrencyManager()

    private val armorSetManager = ArmorSetManager(currencyManager)

    private val players = mutableMapOf<UUID, PlayerCache>()

    override fun pluginStart() {
        ReflectionUtil.getDeclaredMethod(ISetsAPI::class.java, "setProvider", IProvider::class.java).invoke(ISetsAPI, this)
        mainCommandGroup.registerSubcommand(OpenCommand())
        mainCommandGroup.registerSubcommand(ReloadCommand())
        mainCommandGroup.register()
    }

    override fun pluginReloadablesStart() {
        armorSetManager.loadArmorSets()
    }

    override fun pluginReload() {
        Bukkit.getPluginManager().callEvent(ISetsReloadEvent())
    }

    override fun pluginStop() {
        players.values.forEach { it.saveData() }
    }

    override fun getCache(uuid: UUID): IPlayer = players.getOrPut(uuid) { PlayerCache(uuid) }

    override fun getCache(player: Player) = getCache(player.uniqueId)

    override fun registerSubCommand(subCommand: SimpleSubCommand) = mainCommandGroup.registerSubcommand(subCommand)

    override fun registerCommand(command: SimpleCommand) = command.register()

    override fun getMainCommandGroupInstance() = mainCommandGroup

    override fun registerEvent(event: Listener) = Bukkit.getPluginManager().registerEvents(event, this)

    override fun getCurrencyManager() = currencyManager

    override fun getFragmentGeneratorManager(): IFragmentGeneratorManager = TODO("Fragment generators")

    override fun getArmorSetManager() = armorSetManager

    private inner class OpenCommand : SimpleSubCommand("open") {
        override fun onCommand() {
            val player = sender as? Player ?: return tell(Lang.of("Players_Only"))
            val name = args.firstOrNull() ?: ""
            val armorSet = armorSetManager.getArmorSet(name) ?: return tell(Lang.of("Unknown_Set").replace("{set}", name))
            ArmorSetMenu(armorSet).showTo(player)
        }
    }

    private class ReloadCommand : SimpleSubCommand("reload") {
        override fun onCommand() {
            getInstance().reload()
            tell(Lang.of("Reloaded"))
        }
    }
}
