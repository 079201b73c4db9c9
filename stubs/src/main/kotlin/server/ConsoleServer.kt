// Stand-in for the Minecraft server: loads the plug-in jars of a folder, enables them and runs console lines.
package server

import java.io.File
import java.net.URLClassLoader
import java.util.UUID

import org.bukkit.Bukkit
import org.bukkit.command.ConsoleCommandSender
import org.bukkit.entity.Player
import org.bukkit.event.inventory.ClickType
import org.bukkit.plugin.PluginDescriptionFile
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

object ConsoleServer {

    /** Enables the plug-in whose plugin.yml the loader holds, with its data folder in [pluginsFolder]. */
    fun loadPlugin(loader: ClassLoader, pluginsFolder: File): JavaPlugin {
        val yml = loader.getResourceAsStream("plugin.yml")!!.use { Yaml().load<Map<String, Any?>>(it) }
        val description = PluginDescriptionFile(
            yml["name"].toString(), yml["version"].toString(), yml["main"].toString(),
            (yml["authors"] as? List<*>).orEmpty().map { it.toString() }, yml["website"]?.toString()
        )
        // Each plug-in is enabled right after it is made, with no onLoad call and no ordering by
        // depend entries. A Bukkit server loads all plug-ins before enabling any.
        val plugin = loader.loadClass(description.main).getDeclaredConstructor().newInstance() as JavaPlugin
        plugin.description = description
        plugin.dataFolder = File(pluginsFolder, description.name)
        Bukkit.getPluginManager().enablePlugin(plugin)
        return plugin
    }

    /** Runs one console line; false once the server stops. */
    fun handle(line: String): Boolean {
        val words = line.trim().split(" ")
        val player = { Bukkit.getPlayerExact(words[1]) ?: throw IllegalArgumentException("No player ${words[1]}") }
        when (words[0]) {
            "" -> {}
            "stop" -> {
                // Plug-ins are disabled here in the order they were enabled. A Bukkit server
                // disables them in reverse order.
                Bukkit.getPluginManager().plugins.toList().forEach { Bukkit.getPluginManager().disablePlugin(it) }
                return false
            }
            "join" -> Bukkit.addPlayer(Player(words[1], UUID.nameUUIDFromBytes("OfflinePlayer:${words[1]}".toByteArray())))
            "perm" -> player().permissions += words[2]
            "as" -> if (!Bukkit.dispatchCommand(player(), words.drop(2).joinToString(" "))) println("Unknown command")
            "click" -> player().let { it.openedInventory?.onClick?.invoke(it, words[2].toInt(), ClickType.valueOf(words[3])) ?: println("No menu open") }
            "inv" -> player().inventory.let { inventory ->
                inventory.armorContents.forEach { (slot, item) -> println("  $slot: ${item ?: "-"}") }
                inventory.contents.forEachIndexed { index, item -> if (item != null) println("  $index: $item") }
            }
            "tick" -> Bukkit.getScheduler().tick(words[1].toInt())
            else -> if (!Bukkit.dispatchCommand(ConsoleCommandSender, line)) println("Unknown command")
        }
        return true
    }

    /** Arguments: the plugins folder, then optionally the vendor API's JSON file and port. */
    @JvmStatic
    fun main(args: Array<String>) {
        if (args.size > 2) VendorApi.start(File(args[1]), args[2].toInt())
        val folder = File(args.getOrElse(0) { "plugins" })
        folder.listFiles { file -> file.extension == "jar" }?.forEach {
            loadPlugin(URLClassLoader(arrayOf(it.toURI().toURL()), javaClass.classLoader), folder)
        }
        while (true) {
            val line = readLine() ?: "stop"
            try {
                if (!handle(line)) break
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        VendorApi.stop()
    }
}
