/*
 * Drives the Ember set menu through console commands. open gets or joins a player, adds the given
 * permissions and runs "sets open ember" as that player. lore reads one slot of the opened
 * inventory with colour codes removed. The tests cover left-click upgrades, the boost lines in
 * lore, right-click equipping, locked pieces and the fragment-generation button.
 */
package org.mellania.insurgencesets

import org.bukkit.entity.Player
import org.bukkit.inventory.EquipmentSlot
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.mellania.insurgencesets.api.ISetsAPI
import org.mellania.insurgencesets.libs.fo.exception.FoException

class ArmorSetMenuTest {

    private fun open(name: String, vararg permissions: String): Player {
        val player = TestServer.player(name)
        player.permissions += permissions
        TestServer.run("as $name sets open ember")
        return player
    }

    /**
     * The regex removes each § together with the character after it, so "§7Level: 1/2" reads
     * "Level: 1/2".
     */
    private fun lore(player: Player, slot: Int) = player.openedInventory!!.items.getValue(slot).itemMeta!!.lore!!.map { it.replace(Regex("§."), "") }

    @Test
    fun `a left click upgrades with enough fragments and changes nothing without`() {
        val player = open("Upgrader", "insurgencesets.ember.helmet")
        // Level 1 costs 5 of these 7 fragments. The 2 left cannot pay for level 2, so the second
        // click must change nothing.
        ISetsAPI.getCurrencyManager().getCurrency("Ember")!!.handleDeposit(player, 7, "Ember")

        TestServer.run("click Upgrader 10 LEFT", "click Upgrader 10 LEFT")
        val cache = ISetsAPI.getCache(player)
        assertEquals(1, cache.armorSetDataManager.getArmorSetData("Ember")!!.helmetLevels)
        assertEquals(2, cache.fragmentDataManager.getFragmentAmount("Ember"))
        // Slot 10 is the helmet button, and its first lore line shows the current level over the
        // highest.
        assertEquals("Level: 1/2", lore(player, 10)[0])
    }

    @Test
    fun `the lore lists a level's percent and flat boosts`() {
        val player = TestServer.player("Booster")
        // Set before the menu opens, because the lore is built only when the menu is displayed.
        ISetsAPI.getCache(player).armorSetDataManager.updateBootsLevels("Ember", 2)
        open("Booster", "insurgencesets.ember.boots", "insurgencesets.ember.leggings")
        assertEquals(listOf("Level: 2/2", "+10.0% Damage", "+2.0 Health"), lore(player, 16).take(3))
        // Slot 14 is the leggings, still at level 0, which shows a placeholder line instead of
        // boosts.
        assertEquals(listOf("Level: 0/2", "No boosts yet."), lore(player, 14).take(2))
    }

    @Test
    fun `a right click equips and unequips, other clicks close the menu, a locked piece does nothing`() {
        val player = open("Wearer", "insurgencesets.ember.chestplate")
        // A chestplate the player already wears must move into the inventory when the Ember one is
        // equipped.
        val ownArmor = ItemStack("IRON_CHESTPLATE").also { player.inventory.setItem(EquipmentSlot.CHEST, it) }
        TestServer.run("click Wearer 12 RIGHT")
        assertTrue(ownArmor in player.inventory.contents)
        assertEquals("§6Ember Chestplate", player.inventory.getItem(EquipmentSlot.CHEST)!!.itemMeta!!.displayName)
        assertEquals("Equipped: right click to take off", lore(player, 12).last())
        // The second right click takes the chestplate off. The click on slot 10 does nothing,
        // because Wearer lacks the helmet permission.
        TestServer.run("click Wearer 12 RIGHT", "click Wearer 10 RIGHT")
        assertNull(player.inventory.getItem(EquipmentSlot.CHEST))
        assertNull(player.inventory.getItem(EquipmentSlot.HEAD))
        assertEquals(listOf("Locked"), lore(player, 10))

        // A middle click is expected to throw FoException and to leave no inventory open.
        assertThrows<FoException> { TestServer.run("click Wearer 12 MIDDLE") }
        assertNull(player.openedInventory)
    }

    @Test
    fun `the fragment button selects the set for generation`() {
        val player = open("Selector")
        // Slot 22 is the fragment button; Selector needs no piece permission to use it.
        TestServer.run("click Selector 22 LEFT")
        assertEquals("Ember", ISetsAPI.getCache(player).fragmentDataManager.armorSetFragmentGen)
        assertEquals(listOf("Generating Ember fragments."), lore(player, 22))
    }
}
