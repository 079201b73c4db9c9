package org.mellania.insurgencesets.libs.insurgencelib.plugin

import org.luaj.vm2.Globals
import org.luaj.vm2.lib.jse.JsePlatform
import org.mellania.insurgencesets.libs.insurgencelib.annotations.Register

/**
 * Holds the Lua globals that the language file's Lua chunks run in; found through RegisterClasses.findInstance("LuaManager").
 */
@Register(reInitClass = false)
class LuaManager {
    /**
     * Every chunk runs in this one Globals, so globals that one chunk sets remain for later
     * chunks.
     */
    val globals: Globals = JsePlatform.standardGlobals()
}
