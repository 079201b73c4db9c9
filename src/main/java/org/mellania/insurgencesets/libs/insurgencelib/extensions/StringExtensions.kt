package org.mellania.insurgencesets.libs.insurgencelib.extensions

import java.io.IOException
import org.mellania.insurgencesets.libs.fo.ChatUtil
import org.mellania.insurgencesets.libs.fo.Common
import org.mellania.insurgencesets.libs.fo.collection.SerializedMap
import org.mellania.insurgencesets.libs.fo.model.Replacer
import org.mellania.insurgencesets.libs.fo.remain.CompChatColor

/**
 * Converts a string starting with <smallcaps> (case-insensitive) into small caps format.
 * If the string doesn't start with <smallcaps>, it is returned unchanged. Otherwise the tag is removed and every
 * alphabetical character that is not preceded by '&' is replaced with its small caps counterpart, looked up by
 * the position of its lowercase form in "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".
 *
 * @return output string after converting the original string into small caps format.
 */
fun String.toSmallCaps(): String {
    if (!startsWith("<smallcaps>", ignoreCase = true)) return this
    val smallCaps = "ᴀʙᴄᴅᴇꜰɢʜɪᴊᴋʟᴍɴᴏᴘǫʀꜱᴛᴜᴠᴡxʏᴢ"
    val normal = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
    val input = replace("<smallcaps>", "")
    return input.mapIndexed { index, c ->
        if (normal.contains(c) && (index == 0 || input[index - 1] != '&')) {
            smallCaps[normal.indexOf(c.lowercaseChar())]
        } else {
            c
        }
    }.joinToString("")
}

/**
 * Converts a list of strings to a list of strings in small caps.
 *
 * @return a new list of strings in small caps.
 */
fun List<String>.toSmallCapsArray() = map { it.toSmallCaps() }

/**
 * Adds a gradient to the given string, using the given 'from' and 'to' color codes.
 * @param from The color code to start the gradient from.
 * @param to The color code to end the gradient at.
 * @return The string with the gradient applied.
 */
fun String.addGradient(from: String, to: String): String {
    return ChatUtil.generateGradient(this.stripColor(), CompChatColor.of(from), CompChatColor.of(to))
}

/**
 * Strips all color codes from the string
 *
 * @return the string without color codes
 */
fun String.stripColor(): String {
    return Common.stripColors(this)
}

/**
 * Extension function for String type that colorizes the string being passed into return.
 *
 * @return The colorized string.
 */
fun String.colorize(): String {
    return Common.colorize(this)
}

/**
 * This extension function colorizes all the strings receiving from the input List.
 *
 * @return Returns a list of strings where each string is colorized.
 */
fun List<String>.colorize(): List<String> = map { it.colorize() }

/**
 * Replaces the variables of the string with the given callback function.
 * @param callback The callback function that provides the variables to replace in the string.
 */
fun String.replaceVariables(callback: MutableMap<String, Any>.() -> Unit): String {
    val map = mutableMapOf<String, Any>()
    callback(map)
    return Replacer.replaceVariables(this, SerializedMap.ofArray(map))
}

/**
 * Replaces the variables of every string in the list with the given callback function.
 * @param callback The callback function that provides the variables to replace in the strings.
 */
fun List<String>.replaceVariables(callback: MutableMap<String, Any>.() -> Unit): List<String> = map { it.replaceVariables(callback) }

/**
 * Converts a string of time-related values to a formatted time string.
 */
@Throws(IOException::class)
fun String.timeFormatter(): String {
    val matches = "((\\d+)\\s+(\\w+))".toRegex().findAll(this)
    val times = matches.map {
        it.groupValues
    }.filter { it[2] != "0" }.joinToString(" ") { it[2] + it[3].first() }
    return times
}
