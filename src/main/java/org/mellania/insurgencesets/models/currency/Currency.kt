/*
 * Sets out what a currency must do to check whether a player can afford something, charge them or
 * pay them. Each charge or payment reports its outcome as a TransactionTypes value.
 */
package org.mellania.insurgencesets.models.currency

import org.bukkit.entity.Player

abstract class Currency(val name: String, val symbol: String) {

    abstract fun handleTransaction(player: Player, amount: Any, armorSetName: String?): TransactionTypes
    abstract fun handleDeposit(player: Player, amount: Any, armorSetName: String?): TransactionTypes
    abstract fun canAfford(player: Player, amount: Any): Boolean
}
