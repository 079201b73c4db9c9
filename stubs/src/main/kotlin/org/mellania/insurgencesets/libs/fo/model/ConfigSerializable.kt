// Replacement for Foundation's ConfigSerializable, SimpleSound and Replacer.
package org.mellania.insurgencesets.libs.fo.model

import org.bukkit.entity.Player
import org.mellania.insurgencesets.libs.fo.collection.SerializedMap

interface ConfigSerializable {
    fun serialize(): SerializedMap
}

class SimpleSound(val sound: String, val volume: Float = 1f, val pitch: Float = 1f) {
    fun play(player: Player) = player.playSound(sound, volume, pitch)
}

object Replacer {
    @JvmStatic
    fun replaceVariables(message: String, variables: SerializedMap) =
        variables.asMap().entries.fold(message) { text, (key, value) -> text.replace(key, value.toString()) }
}
