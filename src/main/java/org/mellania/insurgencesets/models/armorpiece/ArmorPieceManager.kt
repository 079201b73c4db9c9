/*
 * Creates one ArmorPiece for each ArmorType constant from the Pieces section, keyed by the
 * constant's name.
 */
package org.mellania.insurgencesets.models.armorpiece

import org.mellania.insurgencesets.api.contracts.IArmorPieceManager
import org.mellania.insurgencesets.libs.fo.collection.SerializedMap
import org.mellania.insurgencesets.models.armorpiece.enums.ArmorType

class ArmorPieceManager(pieces: SerializedMap) : IArmorPieceManager {

    private val armorPieces = ArmorType.values().associate { it.name to ArmorPiece(it, pieces.getMap(it.name)) }

    /**
     * The type is upper-cased, so any letter case of a constant's name works. An unknown type
     * throws NoSuchElementException from getValue.
     */
    override fun getArmorPiece(type: String) = armorPieces.getValue(type.uppercase())

    override fun getArmorPieces() = armorPieces

    override fun findPieceLevels(type: String, level: Int) = getArmorPiece(type).levels[level]
}
