/*
 * Checks the shipped Ember set after a fresh restart: set names are matched without regard to
 * case, the set has its four pieces in order, and one level has its costs and boosts. It then
 * checks paying for an upgrade with Ember fragments. It also checks that a player's levels,
 * fragment balance and generation choice are saved across a restart.
 */
package org.mellania.insurgencesets

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.mellania.insurgencesets.api.ISetsAPI
import org.mellania.insurgencesets.models.currency.TransactionTypes
import org.mellania.insurgencesets.models.upgrade.Upgrade

class ArmorSetsTest {

    @Test
    fun `the shipped set is loaded with its pieces and levels`() {
        TestServer.restart()
        val manager = ISetsAPI.getArmorSetManager()
        // Validity checks and name lookup ignore case, and getArmorSetName gives back the
        // configured spelling.
        assertTrue(manager.isArmorSetValid("EMBER"))
        assertFalse(manager.isArmorSetValid("Frost"))
        assertEquals("Ember", manager.getArmorSetName("ember"))

        val pieces = manager.getArmorSet("Ember")!!.armorPieceManager
        // Pieces are keyed by type name in helmet-to-boots order, and getArmorPiece also accepts
        // lower case.
        assertEquals(listOf("HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS"), pieces.getArmorPieces().keys.toList())
        // Display names come back raw, with & codes not yet turned into §.
        assertEquals("&6Ember Boots", pieces.getArmorPiece("boots").displayName)
        val second = pieces.findPieceLevels("BOOTS", 2)!!
        assertEquals(listOf(Upgrade.Cost("fragment", 10)), second.costs)
        // Each boost becomes a pair of isPercent and Boost_Amount. Level 2 of the boots gives a 10
        // percent boost and a flat 2, the "+10.0% Damage" and "+2.0 Health" lines that
        // ArmorSetMenuTest checks.
        assertEquals(listOf(true to 10.0, false to 2.0), second.boosts.map { it.isPercent to it.BOOST_SETTINGS.getDouble("Boost_Amount") })
    }

    @Test
    fun `fragments pay for an upgrade, and a short balance pays nothing`() {
        val player = TestServer.player("Payer")
        val set = ISetsAPI.getArmorSetManager().getArmorSet("Ember")!!
        val helmet = set.armorPieceManager.getArmorPiece("HELMET")
        val currency = ISetsAPI.getCurrencyManager().getCurrency("Ember")!!

        // A deposit of 7; level 1 of the helmet costs 5 and leaves 2.
        assertEquals(TransactionTypes.SUCCESS, currency.handleDeposit(player, 7, "Ember"))
        assertTrue(helmet.canAfford(player, helmet.levels.getValue(1), set))
        helmet.handleTransactionsNextLevel(player, set, helmet.levels.getValue(1))
        assertEquals(2, ISetsAPI.getCache(player).fragmentDataManager.getFragmentAmount("Ember"))
        // The balance is mirrored by one inventory item whose lore shows the amount left.
        assertEquals(listOf("§7Amount: §62"), player.inventory.contents.filterNotNull().single().itemMeta!!.lore)

        assertFalse(helmet.canAfford(player, helmet.levels.getValue(2), set))
        // A transaction of 10 against a balance of 2 fails and leaves the balance as it was.
        assertEquals(TransactionTypes.FAIL_INSUFFICIENT_FUNDS, currency.handleTransaction(player, 10, "Ember"))
        assertEquals(2, ISetsAPI.getCache(player).fragmentDataManager.getFragmentAmount("Ember"))
    }

    @Test
    fun `a player's data survives stop and start`() {
        val player = TestServer.player("Keeper")
        ISetsAPI.getCache(player).armorSetDataManager.updateLeggingsLevels("Ember", 2)
        ISetsAPI.getCache(player).fragmentDataManager.updateFragmentAmount("Ember", 12)
        ISetsAPI.getCache(player).fragmentDataManager.setFragmentGen("Ember")

        TestServer.restart()
        // Looked up by UUID after the restart, so the values set above must be read back from what
        // was saved when the server stopped.
        val cache = ISetsAPI.getCache(player.uniqueId)
        assertEquals(2, cache.armorSetDataManager.getArmorSetData("Ember")!!.leggingsLevels)
        assertEquals(12, cache.fragmentDataManager.getFragmentAmount("Ember"))
        assertEquals("Ember", cache.fragmentDataManager.armorSetFragmentGen)
    }
}
