/*
 * One player's saved state: armor levels per set, fragment amounts per set, and the set chosen for
 * fragment generation. The class implements both data-manager contracts itself, so
 * armorSetDataManager and fragmentDataManager both return this object. Changes stay in memory
 * until saveData writes all three values back and saves the file. Entries for a set are created on
 * the first update, so reading an unknown set gives null or 0 and adds nothing.
 */
package org.mellania.insurgencesets.models.player

import java.util.UUID

import org.mellania.insurgencesets.api.contracts.IArmorSetDataManager
import org.mellania.insurgencesets.api.contracts.IFragmentDataManager
import org.mellania.insurgencesets.api.contracts.IPlayer
import org.mellania.insurgencesets.data.ArmorSetData
import org.mellania.insurgencesets.data.FragmentsData
import org.mellania.insurgencesets.libs.fo.settings.YamlConfig

/**
 * A player's levels, fragments and generated set, kept in data/<uuid>.yml; it is its own two data managers.
 */
class PlayerCache(uuid: UUID) : YamlConfig(), IPlayer, IArmorSetDataManager, IFragmentDataManager {

    init {
        // This must run before the property initializers below, which read the loaded file.
        loadConfiguration(NO_DEFAULT, "data/$uuid.yml")
    }

    private val armorSets = getList("Armor_Sets", ArmorSetData::class.java).toMutableList()

    private val fragments = getList("Fragments", FragmentsData::class.java).toMutableList()

    override var armorSetFragmentGen = getString("Fragment_Generation")

    override val armorSetDataManager get() = this

    override val fragmentDataManager get() = this

    /**
     * A set with no entry gets a fresh ArmorSetData added first, so the level updates below work
     * for a new set.
     */
    private fun armorSetData(armorSetName: String) = getArmorSetData(armorSetName) ?: ArmorSetData(armorSetName).also { armorSets += it }

    override fun updateHelmetLevels(armorSetName: String, helmetLevels: Int) {
        armorSetData(armorSetName).helmetLevels = helmetLevels
    }

    override fun updateChestplateLevels(armorSetName: String, chestplateLevels: Int) {
        armorSetData(armorSetName).chestplateLevels = chestplateLevels
    }

    override fun updateLeggingsLevels(armorSetName: String, leggingsLevels: Int) {
        armorSetData(armorSetName).leggingsLevels = leggingsLevels
    }

    override fun updateBootsLevels(armorSetName: String, bootsLevels: Int) {
        armorSetData(armorSetName).bootsLevels = bootsLevels
    }

    override fun updateArmorSetDAta(armorSetData: ArmorSetData) {
        // Entries are replaced by set name, which keeps one entry per name.
        armorSets.removeIf { it.armorSetName == armorSetData.armorSetName }
        armorSets += armorSetData
    }

    override fun getArmorSetData(armorSetName: String) = armorSets.find { it.armorSetName == armorSetName }

    override fun getArmorSetDataList() = armorSets

    override fun clearArmorSetData() = armorSets.clear()

    /**
     * Names compare case-sensitively here, unlike ArmorSetManager, so "ember" and "Ember" are
     * separate balances.
     */
    override fun getFragmentAmount(armorSetName: String) = fragments.find { it.fragmentType == armorSetName }?.amount ?: 0

    /**
     * A missing entry is added at 0 and then set, so a first deposit of 5 stores 5.
     */
    override fun updateFragmentAmount(armorSetName: String, amount: Int) {
        (fragments.find { it.fragmentType == armorSetName } ?: FragmentsData(armorSetName, 0).also { fragments += it }).amount = amount
    }

    override fun getFragmentData() = fragments

    override fun setFragmentGen(armorSetFragmentGen: String) {
        this.armorSetFragmentGen = armorSetFragmentGen
    }

    override fun clearFragmentData() = fragments.clear()

    /**
     * InsurgenceSets calls this for every cached player in pluginStop.
     */
    fun saveData() {
        set("Armor_Sets", armorSets)
        set("Fragments", fragments)
        set("Fragment_Generation", armorSetFragmentGen)
        save()
    }
}
