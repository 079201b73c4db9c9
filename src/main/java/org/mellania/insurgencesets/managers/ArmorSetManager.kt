/*
 * Holds the loaded armor sets in a map keyed by lower-cased name, and keeps the shared currency
 * manager in step with one fragment currency per set. loadArmorSets replaces the whole map, so it
 * must run before any lookup. Every lookup lower-cases the name it is given, so names match
 * ignoring case.
 */
package org.mellania.insurgencesets.managers

import java.io.File

import org.mellania.insurgencesets.api.contracts.IArmorSetManager
import org.mellania.insurgencesets.api.contracts.ICurrencyManager
import org.mellania.insurgencesets.libs.fo.plugin.SimplePlugin
import org.mellania.insurgencesets.models.armorset.ArmorSet
import org.mellania.insurgencesets.models.currency.FragmentCurrency

class ArmorSetManager(private val currencyManager: ICurrencyManager) : IArmorSetManager {

    private var armorSets = mapOf<String, ArmorSet>()

    /**
     * Loads every set in the armorsets folder (the shipped one on first start) and registers its fragment currency.
     */
    fun loadArmorSets() {
        // The old sets' currencies are unregistered first, so a set removed from the folder leaves
        // no currency behind.
        armorSets.values.forEach { set -> currencyManager.getCurrency(set.name)?.let { currencyManager.unregisterCurrency(it) } }

        val files = File(SimplePlugin.getInstance().dataFolder, "armorsets").list()
        // If the folder is missing, list returns null and only Ember loads. A folder that exists
        // but holds no .yml files loads no sets.
        val names = files?.filter { it.endsWith(".yml") }?.map { it.removeSuffix(".yml") } ?: listOf("Ember")
        // Names differing only in case share a key, and associateBy keeps the later one.
        armorSets = names.map(::ArmorSet).associateBy { it.name.lowercase() }
        armorSets.values.forEach { currencyManager.registerCurrency(FragmentCurrency(it.fragment)) }
    }

    override fun isArmorSetValid(name: String) = armorSets.containsKey(name.lowercase())

    /**
     * getValue throws NoSuchElementException for an unknown name, so call isArmorSetValid first.
     */
    override fun getArmorSetName(name: String) = armorSets.getValue(name.lowercase()).name

    override fun getArmorSet(armorSetName: String) = armorSets[armorSetName.lowercase()]
}
