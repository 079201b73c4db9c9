/*
 * Gives an armor set's pieces by type name, and the Upgrade for a piece type at a level or null.
 */
package org.mellania.insurgencesets.api.contracts

import org.mellania.insurgencesets.models.upgrade.Upgrade

interface IArmorPieceManager {

    fun getArmorPiece(type: String): IArmorPiece

    fun getArmorPieces(): Map<String, IArmorPiece>

    fun findPieceLevels(type: String, level: Int): Upgrade?

}
