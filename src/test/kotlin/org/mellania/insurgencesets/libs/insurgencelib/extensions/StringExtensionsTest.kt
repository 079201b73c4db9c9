/*
 * Unit tests for the string extensions: the small-caps conversion behind the <smallcaps> tag, the
 * time formatter, and variable replacement with colourising over a list of lines.
 */
package org.mellania.insurgencesets.libs.insurgencelib.extensions

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class StringExtensionsTest {

    @Test
    fun `small caps replace letters but not colour codes, and only behind the tag`() {
        assertEquals("&aʜᴇʟʟᴏ ᴡᴏʀʟᴅ", "<smallcaps>&aHello World".toSmallCaps())
        assertEquals("Hello", "Hello".toSmallCaps())
    }

    @Test
    fun `time formatter keeps the non-zero units`() {
        // Zero units such as "0 minutes" are dropped, and each remaining unit is shortened to its
        // first letter.
        assertEquals("1d 2h 30s", "1 days 2 hours 0 minutes 30 seconds".timeFormatter())
    }

    @Test
    fun `variables are replaced in every line and the lines colourised`() {
        val lore = listOf("&7Level {level}", "of {max_level}").replaceVariables {
            put("{level}", 2)
            put("{max_level}", 3)
        }.colorize()
        assertEquals(listOf("§7Level 2", "of 3"), lore)
        assertEquals("Level 2", lore[0].stripColor())
    }
}
