/*
 * Contract for receiving a notification by type, with optional data.
 */
package org.mellania.insurgencesets.api.contracts

interface Observer {
    fun update(type: String, data: Any?)
}
