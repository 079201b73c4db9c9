/*
 * Seals the SimplePlugin lifecycle hooks as final and forwards each one to RegisterClasses before
 * calling the matching open hook. Subclasses therefore extend behaviour through pluginStart,
 * pluginReload and the other plugin-prefixed methods. Start logs a framed banner first and does
 * not touch RegisterClasses. Reloadables start creates the annotated classes, while pre-reload,
 * reload and stop run their hook methods.
 */
package org.mellania.insurgencesets.libs.insurgencelib.plugin

import org.mellania.insurgencesets.libs.fo.Common
import org.mellania.insurgencesets.libs.fo.plugin.SimplePlugin

abstract class InsurgencePlugin : SimplePlugin() {
    protected final override fun onPluginStart() {
        startupMessage()
        pluginStart()
    }

    open fun pluginStart() {}
    protected final override fun onReloadablesStart() {
        RegisterClasses.getInstance().registerClasses()
        pluginReloadablesStart()
    }

    open fun pluginReloadablesStart() {}
    protected final override fun onPluginPreReload() {
        RegisterClasses.getInstance().onPluginPreReload()
        pluginPreReload()
    }

    open fun pluginPreReload() {}
    protected final override fun onPluginReload() {
        RegisterClasses.getInstance().onPluginReload()
        pluginReload()
    }

    open fun pluginReload() {}
    protected final override fun onPluginStop() {
        RegisterClasses.getInstance().onPluginStop()
        pluginStop()
    }

    open fun pluginStop() {}
    /**
     * Override to replace the framed banner; the authors list is printed in its string form.
     */
    open fun startupMessage() {
        Common.logFramed(
            "&6" + SimplePlugin.getNamed() + " &7by &6Northbridge Studio",
            "&6Version: &7" + description.version,
            "&6Author: &7" + description.authors,
            "&6Website: &7" + description.website
        )
    }
}
