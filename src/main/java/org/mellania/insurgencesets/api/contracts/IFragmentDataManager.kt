/*
 * Tracks fragment amounts per armor set name and holds the armor set chosen for fragment
 * generation, which can be set through either the property or setFragmentGen.
 */
package org.mellania.insurgencesets.api.contracts

import org.mellania.insurgencesets.data.FragmentsData

interface IFragmentDataManager {

    var armorSetFragmentGen: String

    fun getFragmentAmount(armorSetName: String): Int

    fun updateFragmentAmount(armorSetName: String, amount: Int)

    fun getFragmentData(): List<FragmentsData>

    fun setFragmentGen(armorSetFragmentGen: String)

    fun clearFragmentData()

}
