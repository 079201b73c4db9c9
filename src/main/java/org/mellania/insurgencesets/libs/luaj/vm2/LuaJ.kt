package org.mellania.insurgencesets.libs.luaj.vm2

typealias Globals = org.luaj.vm2.Globals

typealias LuaValue = org.luaj.vm2.LuaValue

typealias JsePlatform = org.luaj.vm2.lib.jse.JsePlatform
