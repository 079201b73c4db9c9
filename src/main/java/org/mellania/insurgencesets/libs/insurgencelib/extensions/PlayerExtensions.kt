package org.mellania.insurgencesets.libs.insurgencelib.extensions

import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.mellania.insurgencesets.libs.fo.Common
import org.mellania.insurgencesets.libs.fo.model.SimpleSound

/**
 * Sends an array of chat messages to this CommandSender.
 * @param message The messages to send to the sender.
 */
fun <T : CommandSender> T.tell(vararg message: String) {
    message.forEach { tell(it) }
}

/**
 * Sends a chat message to the sender.
 *
 * @param message The message to send.
 */
fun <T : CommandSender> T.tell(message: String) {
    if (message.startsWith("<no-prefix>")) {
        tellNoPrefix(message.replace("<no-prefix>", ""))
    } else {
        Common.tell(this, message.toSmallCaps())
    }
}

/**
 * Sends a message to this sender without any prefix.
 * @param message the message to send
 */
fun <T : CommandSender> T.tellNoPrefix(message: String) {
    Common.tellNoPrefix(this, message)
}

/**
 * Plays the specified sound to the player.
 *
 * @param sound The sound to play.
 */
fun <T : Player> T.playSound(sound: SimpleSound) {
    sound.play(this)
}
