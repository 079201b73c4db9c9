/*
 * Declares one armor piece of an armor set and supplies shared default logic for it: charging and
 * checking upgrade costs through the currency manager, routing menu clicks, and building the
 * piece's lore for a player. A cost key "fragment" resolves to the currency registered under the
 * armor set's name, and any other key to the currency of that name. The lore builder reads the
 * player's cached level for this piece type and looks up the matching Upgrade from the set's piece
 * manager. It then fills level and boost placeholders, formatting each boost through a Lua chunk
 * taken from the language file.
 */
package org.mellania.insurgencesets.api.contracts

import org.bukkit.entity.Player
import org.bukkit.event.inventory.ClickType
import org.bukkit.inventory.ItemStack
import org.luaj.vm2.Globals
import org.luaj.vm2.LuaValue
import org.mellania.insurgencesets.api.ISetsAPI
import org.mellania.insurgencesets.libs.fo.exception.FoException
import org.mellania.insurgencesets.libs.fo.menu.button.Button
import org.mellania.insurgencesets.libs.fo.remain.CompColor
import org.mellania.insurgencesets.libs.fo.remain.CompMaterial
import org.mellania.insurgencesets.libs.fo.settings.Lang
import org.mellania.insurgencesets.libs.insurgencelib.extensions.colorize
import org.mellania.insurgencesets.libs.insurgencelib.extensions.replaceVariables
import org.mellania.insurgencesets.models.armorpiece.enums.ArmorType
import org.mellania.insurgencesets.models.upgrade.Upgrade

interface IArmorPiece {

    val armorType: ArmorType

    var permission: String

    var displayName: String

    var slot: Int

    var material: CompMaterial

    var lore: List<String>

    var equippedLore: List<String>

    var unequippedLore: List<String>

    var lockedLore: List<String>

    var color: CompColor

    var modelData: Int

    var modelNamespace: String

    var levels: Map<Int, Upgrade>

    var glowOnPlayer: Boolean

    var texture: String

    val item: ItemStack

    fun getArmorPieceButton(player: Player, iArmorSet: IArmorSet): Button

    fun isEquipped(player: Player, iArmorSet: IArmorSet): Boolean

    fun equip(player: Player, iArmorSet: IArmorSet)

    fun unEquip(player: Player)

    fun updateArmorPiece(player: Player, iArmorSet: IArmorSet)

    /**
     * Charges each cost of the upgrade with no affordability check of its own. A cost whose
     * currency is not registered is skipped without charge, while canAfford fails on the same
     * case.
     */
    fun handleTransactionsNextLevel(player: Player, armorSet: IArmorSet, nextLevel: Upgrade) {

        nextLevel.costs.forEach { (currencyName, amount) ->

            if (currencyName == "fragment") {
                val currency = ISetsAPI.getCurrencyManager().getCurrency(armorSet.name)
                currency?.handleTransaction(player, amount, armorSet.name)
            } else {
                val currency = ISetsAPI.getCurrencyManager().getCurrency(currencyName)
                currency?.handleTransaction(player, amount, armorSet.name)
            }
        }
    }

    /**
     * Only plain RIGHT and LEFT clicks run a callback; shift, middle and every other click type
     * close the player's inventory and then throw FoException.
     */
    fun handleButtonClick(player: Player, clickType: ClickType, rightClick: () -> Unit, leftClick: () -> Unit) {
        when (clickType) {
            ClickType.RIGHT -> {
                rightClick.invoke()
            }

            ClickType.LEFT -> {
                leftClick.invoke()
            }

            else -> {
                player.closeInventory()
                throw FoException("ClickType $clickType not found!")
            }
        }
    }

    /**
     * Returns false at the first cost that is unaffordable or whose currency is not registered,
     * and returns true when every cost passes, including when the cost map is empty.
     */
    fun canAfford(player: Player, upgrade: Upgrade, armorSet: IArmorSet): Boolean {
        try {
            upgrade.costs.forEach { (currencyName, amount) ->

                val currency = if (currencyName == "fragment") {
                    ISetsAPI.getCurrencyManager().getCurrency(armorSet.name)
                } else {
                    ISetsAPI.getCurrencyManager().getCurrency(currencyName)
                }

                if (currency?.canAfford(player, amount) != true) {
                    return false
                }
            }

            return true
        } catch (e: FoException) {
            // The rethrown FoException names the upgrade level and armor set but does not carry
            // the caught exception as its cause.
            throw FoException("Error while checking if player can afford upgrade: ${upgrade.level} for armorSet: ${armorSet.name}")
        }
    }

    fun insertBoostListToLore(player: Player, armorSet: IArmorSet, armorType: ArmorType, globals: Globals): List<String> {

        // The level comes from the player's cached data for this set and piece type, and is 0 when
        // no data is cached.
        val level = when (armorType) {
            ArmorType.HELMET -> ISetsAPI.getCache(player).armorSetDataManager.getArmorSetData(armorSet.name)?.helmetLevels ?: 0
            ArmorType.CHESTPLATE -> ISetsAPI.getCache(player).armorSetDataManager.getArmorSetData(armorSet.name)?.chestplateLevels ?: 0
            ArmorType.LEGGINGS -> ISetsAPI.getCache(player).armorSetDataManager.getArmorSetData(armorSet.name)?.leggingsLevels ?: 0
            ArmorType.BOOTS -> ISetsAPI.getCache(player).armorSetDataManager.getArmorSetData(armorSet.name)?.bootsLevels ?: 0
        }
        // {max_level} is filled with the number of levels on the set's HELMET piece, whatever
        // armorType is.
        val levelsSize = armorSet.armorPieceManager.getArmorPiece("HELMET").levels.size
        // When no Upgrade is found, armorBoosts is null and the boost list falls back to the
        // single No_Boosts line.
        val upgrade = armorSet.armorPieceManager.findPieceLevels(armorType.name, level)

        val armorBoosts = upgrade?.boosts
        var updatedLore = lore.toMutableList().apply {
            replaceAll {
                it.replaceVariables {
                    put("{level}", level)
                    put("{max_level}", levelsSize)
                }
            }
        }

        // Only the first line containing {boost_list} is expanded, and that whole line is
        // replaced, so any other text on it is dropped.
        val index = updatedLore.indexOfFirst { it.contains("{boost_list}") }

        if (index != -1) {
            updatedLore.removeAt(index)
            val list = armorBoosts?.map { boost ->
                val luaBool = LuaValue.valueOf(boost.isPercent)
                // isPercent must be set before the chunk is loaded and called so the Has_Boosts
                // Lua chunk sees this boost's value; its returned string becomes the template for
                // {boost_type} and {boost_amount}.
                globals.set("isPercent", luaBool)
                val amountTypeFun = globals.load(Lang.of("Boost_List_Format.Has_Boosts")).call().tojstring()

                amountTypeFun.replaceVariables {
                    put("{boost_type}", boost.type)
                    put("{boost_amount}", boost.BOOST_SETTINGS.getDouble("Boost_Amount"))
                }
            } ?: listOf(Lang.of("Boost_List_Format.No_Boosts"))

            // Inserting at the removed line's index keeps the boost lines where the placeholder
            // stood.
            updatedLore.addAll(index, list)
        }

        // "{N}" placeholders are replaced by the formatted boost at index N; unresolved lines are dropped below
        val regexPattern = Regex("\\{(\\d+)}")
        // Matches are taken after the boost list is expanded, so {N} tokens in the inserted boost
        // lines are also found.
        val matches = regexPattern.findAll(updatedLore.joinToString("\n"))

        matches.forEach { match ->
            val number = match.groupValues[1].toInt()

            // With two boosts, {1} becomes the second boost's text, while {5} has no boost and
            // stays, so its line is removed below.
            val booster = armorBoosts?.getOrNull(number) ?: return@forEach
            val luaBool = LuaValue.valueOf(booster.isPercent)
            globals.set("isPercent", luaBool)
            val amountTypeFun = globals.load(Lang.of("Boost_List_Format.Has_Boosts")).call().tojstring()

            val hasBoost = amountTypeFun.replaceVariables {
                put("{boost_type}", booster.type)
                put("{boost_amount}", booster.BOOST_SETTINGS.getDouble("Boost_Amount"))
            }

            // Replaces the token in every lore line, building a new list on each match.
            updatedLore = updatedLore.replaceVariables {
                put("{$number}", hasBoost)
            }.toMutableList()
        }

        updatedLore.removeIf { regexPattern.containsMatchIn(it) }

        return updatedLore.colorize()

    }
}
