/*
 * Describes one armor set: its name, fragment, fragment generation settings, and the manager of
 * its pieces.
 */
package org.mellania.insurgencesets.api.contracts

import org.mellania.insurgencesets.libs.fo.collection.SerializedMap

interface IArmorSet {

    val name: String

    var fragmentGeneration: SerializedMap

    var fragment: IFragment

    val armorPieceManager: IArmorPieceManager

}
