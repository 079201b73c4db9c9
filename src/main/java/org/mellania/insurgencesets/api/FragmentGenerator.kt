/*
 * Base for generators with a fixed type and a changeable source; subclasses define per-player
 * generation from a settings map.
 */
package org.mellania.insurgencesets.api

import org.bukkit.entity.Player
import org.mellania.insurgencesets.libs.fo.collection.SerializedMap

abstract class FragmentGenerator(
    val generatorType: String,
    var generatorSource: String
) {

    abstract fun handleGeneration(player: Player, settingsMap: SerializedMap)
}
