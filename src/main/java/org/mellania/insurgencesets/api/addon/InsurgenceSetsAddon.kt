/*
 * Base class for addons. Each construction stores itself as the shared companion instance, and the
 * ISetsAddon annotation supplies the name that sets the addon's folder. Registration helpers
 * forward commands and listeners to ISetsAPI. Lifecycle hooks are empty until a subclass overrides
 * them.
 */
package org.mellania.insurgencesets.api.addon

import java.io.File

import org.bukkit.event.Listener
import org.mellania.insurgencesets.api.ISetsAPI
import org.mellania.insurgencesets.libs.fo.command.SimpleCommand
import org.mellania.insurgencesets.libs.fo.command.SimpleSubCommand
import org.mellania.insurgencesets.libs.fo.debug.Debugger
import org.mellania.insurgencesets.libs.fo.plugin.SimplePlugin

abstract class InsurgenceSetsAddon {

    /**
     * Null when the subclass lacks the annotation; the directory path is then empty and dataFolder
     * is the plain "addons" folder.
     */
    var addonInfo: ISetsAddon? = javaClass.getAnnotation(ISetsAddon::class.java)

    init {
        // The most recently constructed addon wins, and AddonConfig relies on this value.
        instance = this
    }

    open fun onAddonStart() {}

    open fun onAddonReloadablesStart() {}

    open fun onAddonReload() {}

    open fun onAddonStop() {}

    val dataFolder: File
        get() = File(SimplePlugin.getInstance().dataFolder, "addons" + File.separator + getDirectoryPath())

    fun getDirectoryPath() = getDirectoryPath(false)

    fun getDirectoryPath(separator: Boolean): String {
        if (addonInfo != null) {
            // Example: the name "My Addon" with separator true gives "/My-Addon/" on Unix.
            return File.separator + addonInfo!!.name.replace(" ", "-") + if (separator) File.separator else ""
        }

        return ""
    }

    protected fun registerSubCommand(subCommand: SimpleSubCommand) {
        ISetsAPI.registerSubCommand(subCommand)
    }

    protected fun registerCommand(command: SimpleCommand) {
        ISetsAPI.registerCommand(command)
    }


    /**
     * Use as registerEvents { +MyListener() }, which collects the listeners first and then
     * registers them in the order they were added.
     */
    protected fun registerEvents(init: (EventRegistrar) -> Unit) {
        val registrar = EventRegistrar(::registerEvent)
        init(registrar)
        registrar.register()
    }

    class EventRegistrar(private val registerFunction: (Listener) -> Unit) {
        private val listeners = mutableListOf<Listener>()

        /**
         * Only usable inside the registerEvents lambda, where the receiver is the registrar.
         */
        operator fun Listener.unaryPlus() {
            listeners.add(this)
        }

        fun register() {
            listeners.forEach(registerFunction)
        }
    }

    protected fun registerEvent(listener: Listener) {
        Debugger.debug("API", "Registering event ${listener.javaClass.simpleName}")
        ISetsAPI.registerEvent(listener)
    }

    companion object {
        /**
         * Reading this before any addon is constructed throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: InsurgenceSetsAddon

        @JvmStatic
        fun getInstance() = instance
    }
}
