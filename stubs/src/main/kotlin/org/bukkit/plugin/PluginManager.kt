// Stand-in for Bukkit's plug-in manager: enables and disables plug-ins and calls events.
package org.bukkit.plugin

import org.bukkit.Bukkit
import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.event.EventHandler
import org.bukkit.event.EventPriority
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin

fun interface EventExecutor {
    fun execute(listener: Listener, event: Event)
}

class PluginDescriptionFile(val name: String, val version: String, val main: String, val authors: List<String>, val website: String?)

class PluginManager {
    val plugins = mutableListOf<JavaPlugin>()

    fun registerEvent(event: Class<out Event>, listener: Listener, priority: EventPriority, executor: EventExecutor, plugin: JavaPlugin, ignoreCancelled: Boolean) {
        val handlers = event.getMethod("getHandlerList").invoke(null) as HandlerList
        handlers.registeredListeners += HandlerList.Registered(listener, executor, plugin, priority, ignoreCancelled)
    }

    @Suppress("UNCHECKED_CAST")
    fun registerEvents(listener: Listener, plugin: JavaPlugin) {
        for (method in listener.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) }) {
            val handler = method.getAnnotation(EventHandler::class.java)
            val executor = EventExecutor { target, event -> if (method.parameterTypes[0].isInstance(event)) method.invoke(target, event) }
            registerEvent(method.parameterTypes[0] as Class<out Event>, listener, handler.priority, executor, plugin, handler.ignoreCancelled)
        }
    }

    fun callEvent(event: Event) {
        // Every listener's cancellation check runs before any listener executes. So a listener
        // that cancels does not skip later ignoreCancelled ones, as Bukkit's callEvent would. A
        // handler's exception also propagates here instead of being logged.
        event.getHandlers().registeredListeners.sortedBy { it.priority }
            .filterNot { it.ignoreCancelled && event is Cancellable && event.isCancelled() }
            .forEach { it.executor.execute(it.listener, event) }
    }

    fun enablePlugin(plugin: JavaPlugin) {
        plugins += plugin
        println("Enabling ${plugin.description.name} v${plugin.description.version}")
        plugin.isEnabled = true
        plugin.onEnable()
    }

    fun disablePlugin(plugin: JavaPlugin) {
        if (!plugin.isEnabled) return
        println("Disabling ${plugin.description.name} v${plugin.description.version}")
        plugin.isEnabled = false
        plugin.onDisable()
        HandlerList.unregisterAll(plugin)
        Bukkit.getScheduler().cancelTasks(plugin)
        Bukkit.getCommands().removeIf { it.plugin == plugin }
        plugins -= plugin
    }
}
