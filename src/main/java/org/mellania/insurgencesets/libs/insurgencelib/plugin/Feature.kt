package org.mellania.insurgencesets.libs.insurgencelib.plugin

/**
 * This enum contains the names of the classes that can be disabled.
 */
enum class Feature(val className: String) {
    /**
     * Each name is matched against the simple class name of Register classes, not the full name.
     */
    UPDATE_CHECK("CheckForUpdate"), // The update check feature.
    SECURITY("TODO() Not Implemented Yet"),
    LUA("LuaManager")
}
