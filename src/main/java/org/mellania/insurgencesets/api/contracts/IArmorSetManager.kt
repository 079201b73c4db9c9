/*
 * Validates armor set names, maps a name to a set name, and looks up a set, returning a nullable
 * value.
 */
package org.mellania.insurgencesets.api.contracts

interface IArmorSetManager {

    fun isArmorSetValid(name: String): Boolean

    fun getArmorSetName(name: String): String

    fun getArmorSet(armorSetName: String): IArmorSet?

}
