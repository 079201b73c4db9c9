/*
 * Makes a set's fragments a currency named after the set. The balance is read from the player's
 * cache, and every change goes through the fragment, which rewrites the player's fragment item.
 */
package org.mellania.insurgencesets.models.currency

import org.bukkit.entity.Player
import org.mellania.insurgencesets.api.ISetsAPI
import org.mellania.insurgencesets.api.contracts.IFragment

/**
 * The fragments of a set, as the currency named after the set.
 */
class FragmentCurrency(private val fragment: IFragment) : Currency(fragment.armorSetName, "✦") {

    private fun balance(player: Player) = ISetsAPI.getCache(player).fragmentDataManager.getFragmentAmount(name)

    /**
     * A non-Number amount throws ClassCastException, and toInt drops fractions, so 2.7 counts as
     * 2.
     */
    override fun canAfford(player: Player, amount: Any) = balance(player) >= (amount as Number).toInt()

    override fun handleTransaction(player: Player, amount: Any, armorSetName: String?): TransactionTypes {
        if (!canAfford(player, amount)) return TransactionTypes.FAIL_INSUFFICIENT_FUNDS

        // Withdrawing 4 from a balance of 10 leaves 6, and the item is rebuilt showing 6.
        fragment.giveOrUpdateFragment(player, balance(player) - (amount as Number).toInt())
        return TransactionTypes.SUCCESS
    }

    override fun handleDeposit(player: Player, amount: Any, armorSetName: String?): TransactionTypes {
        fragment.giveOrUpdateFragment(player, balance(player) + (amount as Number).toInt())
        return TransactionTypes.SUCCESS
    }
}
