// Replacement for Foundation's compatible materials, colours and item flags: the values the plug-in uses.
package org.mellania.insurgencesets.libs.fo.remain

import java.awt.Color

/**
 * Holds only the materials the plug-in uses, unlike Foundation's full list.
 */
enum class CompMaterial {
    AIR, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS, PRISMARINE_SHARD, NETHER_STAR, BLAZE_POWDER
}

enum class CompColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK
}

enum class CompItemFlag { HIDE_ENCHANTS, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_DYE }

class CompChatColor(val color: Color) {
    override fun toString() = "§x" + "%06x".format(color.rgb and 0xFFFFFF).map { "§$it" }.joinToString("")

    companion object {
        /** A colour from its "#RRGGBB" code. */
        @JvmStatic
        fun of(code: String) = CompChatColor(Color.decode(code))
    }
}
