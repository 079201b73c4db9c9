// Replacement for Foundation's Debugger: prints the sections named in the system property "debug" (or "*").
package org.mellania.insurgencesets.libs.fo.debug

import org.mellania.insurgencesets.libs.fo.Common

object Debugger {
    @JvmStatic
    fun debug(section: String, vararg messages: String) {
        val sections = System.getProperty("debug", "").split(",")
        if (section in sections || "*" in sections) messages.forEach { Common.log("[$section] $it") }
    }
}
