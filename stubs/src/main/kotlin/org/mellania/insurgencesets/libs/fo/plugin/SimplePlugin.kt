// Replacement for Foundation's SimplePlugin: the plug-in's lifecycle hooks and reload.
package org.mellania.insurgencesets.libs.fo.plugin

import org.bukkit.plugin.java.JavaPlugin
import org.mellania.insurgencesets.libs.fo.settings.Lang

abstract class SimplePlugin : JavaPlugin() {

    override fun onEnable() {
        instance = this
        Lang.reload()
        onPluginStart()
        onReloadablesStart()
    }

    override fun onDisable() = onPluginStop()

    /**
     * Only runs these hooks and clears Lang, while Foundation's reload also cancels the plug-in's
     * tasks and unregisters its listeners.
     */
    fun reload() {
        onPluginPreReload()
        Lang.reload()
        onPluginReload()
        onReloadablesStart()
    }

    protected open fun onPluginStart() {}

    protected open fun onReloadablesStart() {}

    protected open fun onPluginPreReload() {}

    protected open fun onPluginReload() {}

    protected open fun onPluginStop() {}

    companion object {
        private var instance: SimplePlugin? = null

        @JvmStatic
        fun getInstance() = instance ?: throw IllegalStateException("The plug-in is not enabled")

        @JvmStatic
        fun getNamed() = getInstance().description.name

        @JvmStatic
        fun getVersion() = getInstance().description.version
    }
}
