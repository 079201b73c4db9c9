// Stand-in for Bukkit's plug-in base class; the console server sets its description and data folder.
package org.bukkit.plugin.java

import java.io.File

import org.bukkit.plugin.PluginDescriptionFile

abstract class JavaPlugin {
    lateinit var description: PluginDescriptionFile
    lateinit var dataFolder: File
    var isEnabled = false

    open fun onEnable() {}

    open fun onDisable() {}
}
