/*
 * Gives access to one player's armor set data manager and fragment data manager.
 */
package org.mellania.insurgencesets.api.contracts

interface IPlayer {
    val armorSetDataManager: IArmorSetDataManager

    val fragmentDataManager: IFragmentDataManager
}
