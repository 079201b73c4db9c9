/*
 * Plug-in entry point, which also serves as the provider behind ISetsAPI. On start it installs
 * itself as the provider and registers the open and reload subcommands under /insurgencesets
 * (alias sets). It then instantiates and starts each addon found in the addons folder and
 * schedules fragment generation on a 20-tick timer. The currency manager is shared with the armor
 * set manager, which registers one currency per set whenever sets are loaded. Player caches are
 * created on first lookup, kept in a map, and saved when the plug-in stops.
 */
package org.mellania.insurgencesets

import java.io.File
import java.net.URLClassLoader
import java.util.UUID

import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.event.Listener
import org.mellania.insurgencesets.api.ISetsAPI
import org.mellania.insurgencesets.api.addon.ISetsAddon
import org.mellania.insurgencesets.api.addon.InsurgenceSetsAddon
import org.mellania.insurgencesets.api.contracts.IPlayer
import org.mellania.insurgencesets.api.contracts.IProvider
import org.mellania.insurgencesets.api.events.ISetsReloadEvent
import org.mellania.insurgencesets.libs.fo.ReflectionUtil
import org.mellania.insurgencesets.libs.fo.command.SimpleCommand
import org.mellania.insurgencesets.libs.fo.command.SimpleCommandGroup
import org.mellania.insurgencesets.libs.fo.command.SimpleSubCommand
import org.mellania.insurgencesets.libs.fo.debug.Debugger
import org.mellania.insurgencesets.libs.fo.settings.Lang
import org.mellania.insurgencesets.libs.insurgencelib.extensions.replaceVariables
import org.mellania.insurgencesets.libs.insurgencelib.extensions.showTo
import org.mellania.insurgencesets.libs.insurgencelib.plugin.InsurgencePlugin
import org.mellania.insurgencesets.managers.ArmorSetManager
import org.mellania.insurgencesets.managers.CurrencyManager
import org.mellania.insurgencesets.managers.FragmentGeneratorManager
import org.mellania.insurgencesets.menu.ArmorSetMenu
import org.mellania.insurgencesets.models.player.PlayerCache

class InsurgenceSets : InsurgencePlugin(), IProvider {

    /**
     * Addon subcommands join this same group through registerSubCommand.
     */
    private val mainCommandGroup = SimpleCommandGroup("insurgencesets", listOf("sets"))

    private val currencyManager = CurrencyManager()

    private val armorSetManager = ArmorSetManager(currencyManager)

    private val fragmentGeneratorManager = FragmentGeneratorManager()

    /**
     * getCache fills this map on first lookup, and nothing here removes entries. pluginStop saves
     * every entry.
     */
    private val players = mutableMapOf<UUID, PlayerCache>()

    /**
     * This stays empty until pluginStart loads the jars, so addon lifecycle calls made before that
     * reach no addon.
     */
    private var addons = listOf<InsurgenceSetsAddon>()

    override fun pluginStart() {
        // This has to run before the addons start below, because their code, such as
        // TimeGenerator, calls ISetsAPI, which answers through this provider.
        ReflectionUtil.getDeclaredMethod(ISetsAPI::class.java, "setProvider", IProvider::class.java).invoke(ISetsAPI, this)
        mainCommandGroup.registerSubcommand(OpenCommand())
        mainCommandGroup.registerSubcommand(ReloadCommand())
        mainCommandGroup.register()

        // If the addons folder is missing, listFiles returns null and no addons load. Each jar
        // gets its own URLClassLoader whose parent is the plug-in's loader, so addon classes
        // resolve the plug-in's API classes.
        addons = loadAddons(File(dataFolder, "addons"))
        addons.forEach { it.onAddonStart() }
        // The first run comes after 20 ticks and the next ones every 20 ticks, which is once a
        // second at the normal 20 ticks per second.
        Bukkit.getScheduler().runTaskTimer(this, Runnable { generateFragments() }, 20, 20)
    }

    /**
     * Sets are reloaded before the addons' reloadables start, so addons then find the new sets
     * through getArmorSetManager.
     */
    override fun pluginReloadablesStart() {
        armorSetManager.loadArmorSets()
        addons.forEach { it.onAddonReloadablesStart() }
    }

    override fun pluginReload() {
        addons.forEach { it.onAddonReload() }
        // The event is fired after every addon has run onAddonReload.
        Bukkit.getPluginManager().callEvent(ISetsReloadEvent())
    }

    override fun pluginStop() {
        addons.forEach { it.onAddonStop() }
        // Every cached player is saved here, online or not.
        players.values.forEach { it.saveData() }
    }

    /**
     * Makes the class of each addon jar that is annotated with [ISetsAddon] and extends [InsurgenceSetsAddon].
     */
    private fun loadAddons(folder: File) = folder.listFiles { file -> file.extension == "jar" }.orEmpty().flatMap { jar ->
        ReflectionUtil.getClasses(jar, URLClassLoader(arrayOf(jar.toURI().toURL()), javaClass.classLoader))
            .filter { it.isAnnotationPresent(ISetsAddon::class.java) && InsurgenceSetsAddon::class.java.isAssignableFrom(it) }
            .map { ReflectionUtil.instantiate(it) as InsurgenceSetsAddon }
    }

    /**
     * Hands each online player's selected set's Fragment_Generation settings to the generator of its Type (and Source).
     */
    private fun generateFragments() = Bukkit.getOnlinePlayers().forEach { player ->
        val armorSet = armorSetManager.getArmorSet(getCache(player).fragmentDataManager.armorSetFragmentGen) ?: return@forEach
        // Players whose selected name matches no loaded set were skipped just above. With no
        // Source, the first registered generator of this Type is used, so Type TIME alone finds
        // the example's TimeGenerator. With a Source, both Type and Source must match.
        val type = armorSet.fragmentGeneration.getString("Type")
        val source = armorSet.fragmentGeneration.getString("Source")
        val generator = if (source.isEmpty()) {
            fragmentGeneratorManager.findFragmentGenerator(type)
        } else {
            fragmentGeneratorManager.findFragmentGenerator(type, source)
        }

        // handleGeneration returns Unit, which is never null, so the debug message is logged only
        // when no generator was found.
        generator?.handleGeneration(player, armorSet.fragmentGeneration)
            ?: Debugger.debug("generation", "No fragment generator of type $type for ${armorSet.name}")
    }

    /**
     * The first lookup creates a PlayerCache for the uuid, and later lookups return that same
     * object.
     */
    override fun getCache(uuid: UUID): IPlayer = players.getOrPut(uuid) { PlayerCache(uuid) }

    override fun getCache(player: Player) = getCache(player.uniqueId)

    override fun registerSubCommand(subCommand: SimpleSubCommand) = mainCommandGroup.registerSubcommand(subCommand)

    override fun registerCommand(command: SimpleCommand) = command.register()

    override fun getMainCommandGroupInstance() = mainCommandGroup

    override fun registerEvent(event: Listener) = Bukkit.getPluginManager().registerEvents(event, this)

    override fun getCurrencyManager() = currencyManager

    override fun getFragmentGeneratorManager() = fragmentGeneratorManager

    override fun getArmorSetManager() = armorSetManager

    private inner class OpenCommand : SimpleSubCommand("open") {
        override fun onCommand() {
            // Console and other non-player senders get the Players_Only message.
            val player = sender as? Player ?: return tell(Lang.of("Players_Only"))
            val name = args.firstOrNull() ?: ""
            // getArmorSet ignores case, so both "ember" and "EMBER" open the Ember set.
            val armorSet = armorSetManager.getArmorSet(name) ?: return tell(Lang.of("Unknown_Set").replaceVariables { put("{set}", name) })
            ArmorSetMenu(armorSet).showTo(player)
        }
    }

    private class ReloadCommand : SimpleSubCommand("reload") {
        override fun onCommand() {
            // ReloadCommand is a nested class, not an inner one, so it reaches the plug-in through
            // getInstance rather than through an enclosing instance.
            getInstance().reload()
            tell(Lang.of("Reloaded"))
        }
    }
}
