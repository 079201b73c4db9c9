// Stand-in for Bukkit's events: handler lists, listeners and priorities.
package org.bukkit.event

import org.bukkit.plugin.EventExecutor
import org.bukkit.plugin.java.JavaPlugin

abstract class Event {
    abstract fun getHandlers(): HandlerList
}

interface Cancellable {
    fun isCancelled(): Boolean

    fun setCancelled(cancelled: Boolean)
}

interface Listener

enum class EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventHandler(val priority: EventPriority = EventPriority.NORMAL, val ignoreCancelled: Boolean = false)

class HandlerList {
    class Registered(val listener: Listener, val executor: EventExecutor, val plugin: JavaPlugin, val priority: EventPriority, val ignoreCancelled: Boolean)

    /**
     * One flat list in registration order; Bukkit's HandlerList keeps one list per priority and
     * bakes them in priority order.
     */
    val registeredListeners = mutableListOf<Registered>()

    init {
        all += this
    }

    companion object {
        private val all = mutableListOf<HandlerList>()

        @JvmStatic
        fun unregisterAll(listener: Listener) = all.forEach { list -> list.registeredListeners.removeIf { it.listener == listener } }

        @JvmStatic
        fun unregisterAll(plugin: JavaPlugin) = all.forEach { list -> list.registeredListeners.removeIf { it.plugin == plugin } }
    }
}
