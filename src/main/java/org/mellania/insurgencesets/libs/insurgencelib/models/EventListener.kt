/*
 * Adapts a typed callback into a Bukkit listener. It registers itself with the SimplePlugin
 * instance as soon as it is constructed and stays registered until unregister is called.
 */
package org.mellania.insurgencesets.libs.insurgencelib.models

import org.bukkit.Bukkit
import org.bukkit.event.Event
import org.bukkit.event.EventPriority
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.plugin.EventExecutor
import org.mellania.insurgencesets.libs.fo.plugin.SimplePlugin

class EventListener<T : Event>(val eventClass: Class<T>, priority: EventPriority, private val callBack: (T) -> Unit) : EventExecutor, Listener {

    constructor(eventClass: Class<T>, callBack: (T) -> Unit) : this(eventClass, EventPriority.NORMAL, callBack)

    override fun execute(listener: Listener, event: Event) {
        if (eventClass.isInstance(event)) {
            // Exact class match: an event of a subclass passes isInstance but is skipped, so only
            // eventClass itself reaches the callback.
            if (event.javaClass == eventClass) {
                val eventInstance = eventClass.cast(event)
                callBack(eventInstance)
            }
        }
    }

    fun unregister() {
        HandlerList.unregisterAll(this)
    }

    init {
        // ignoreCancelled is false, so cancelled events are delivered too.
        Bukkit.getPluginManager().registerEvent(eventClass, this, priority, this, SimplePlugin.getInstance(), false)
    }
}
