/*
 * Bukkit event used for a reload. It implements Cancellable, but isCancelled always returns false
 * and setCancelled ignores its argument, so listeners cannot stop it.
 */
package org.mellania.insurgencesets.api.events

import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.event.HandlerList

class ISetsReloadEvent : Event(), Cancellable {

    override fun getHandlers(): HandlerList {
        return HANDLERS
    }

    override fun isCancelled(): Boolean {
        return false
    }

    override fun setCancelled(cancelled: Boolean) {}

    companion object {
        private val HANDLERS = HandlerList()

        /**
         * Bukkit needs this static getHandlerList, and it returns the same HANDLERS instance that
         * getHandlers returns.
         */
        @JvmStatic
        fun getHandlerList(): HandlerList {
            return HANDLERS
        }
    }
}
