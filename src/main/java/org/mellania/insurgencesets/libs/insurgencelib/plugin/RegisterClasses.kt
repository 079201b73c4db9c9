/*
 * Finds the plugin's classes marked with Register, creates them through reflection and calls the
 * no-argument methods their annotation names at each lifecycle stage. registerClasses must run
 * first, because it fills dontReInit, and the pre-reload, reload and stop passes act only on those
 * stored instances. Each pass scans and sorts the classes again through getClasses.
 */
package org.mellania.insurgencesets.libs.insurgencelib.plugin

import org.bukkit.plugin.java.JavaPlugin
import org.mellania.insurgencesets.libs.fo.ReflectionUtil
import org.mellania.insurgencesets.libs.fo.debug.Debugger
import org.mellania.insurgencesets.libs.fo.exception.FoException
import org.mellania.insurgencesets.libs.fo.plugin.SimplePlugin
import org.mellania.insurgencesets.libs.insurgencelib.annotations.DisableFeatures
import org.mellania.insurgencesets.libs.insurgencelib.annotations.Register

class RegisterClasses(private val plugin: JavaPlugin) {

    constructor() : this(SimplePlugin.getInstance())

    /**
     * Keyed by fully qualified class name and holding the instances kept across reloads. Classes
     * stored here are skipped by registerClasses and are the only ones that receive pre-reload,
     * reload and stop calls.
     */
    private val dontReInit = mutableMapOf<String, Any>()

    /**
     * This method registers all classes that have the @Register annotation.
     */
    fun registerClasses() {
        for (clazz in getClasses()) {
            // On later calls, stored classes are skipped, while classes with reInitClass true are
            // built again each time.
            if (!dontReInit.containsKey(clazz.name)) {
                val instance = ReflectionUtil.instantiate(clazz)
                val annotation = clazz.getAnnotation(Register::class.java)

                // Only instances that should not be reinitialised are stored; a reinitialised
                // instance is not kept by this class.
                if (!annotation.reInitClass) {
                    dontReInit[clazz.name] = instance!!
                }

                if (annotation.initMethods.isNotEmpty()) {
                    for (method in annotation.initMethods) {
                        try {
                            // Init methods run in the listed order on the fresh instance; the
                            // first failure throws out of the whole pass, so later classes in
                            // sorted order are not created.
                            ReflectionUtil.getDeclaredMethod(clazz, method).invoke(instance)
                        } catch (exception: Exception) {
                            throw FoException("Error while invoking init method: $method in class: ${clazz.name}\n Make sure the method exists, and has no parameters", exception)
                        }
                    }
                }

                // Logs only the simple name, so a.b.Foo is logged as Foo.
                Debugger.debug("register", "Registering class: ${clazz.name.split(".").last()}")
            }
        }
    }

    /**
     * This method is called when the plugin is reloaded, this executes the methods in the @Register annotation.
     */
    fun onPluginReload() {
        for (clazz in getClasses()) {
            // Only stored instances are reached here, so a class with reInitClass true gets no
            // reload calls even if it lists reload methods.
            if (dontReInit.containsKey(clazz.name)) {
                val instance = dontReInit[clazz.name]
                val annotation = clazz.getAnnotation(Register::class.java)

                if (annotation.reloadMethods.isNotEmpty()) {
                    for (method in annotation.reloadMethods) {
                        try {
                            ReflectionUtil.getDeclaredMethod(clazz, method).invoke(instance)
                        } catch (exception: Exception) {
                            throw FoException("Error while invoking reload method: $method in class: ${clazz.name}\n Make sure the method exists, and has no parameters", exception)
                        }
                    }
                }
            }
        }
    }

    /**
     * This method is called before the plugin is reloaded, this executes the methods in the @Register annotation.
     */
    fun onPluginPreReload() {
        for (clazz in getClasses()) {
            if (dontReInit.containsKey(clazz.name)) {
                val instance = dontReInit[clazz.name]
                val annotation = clazz.getAnnotation(Register::class.java)

                if (annotation.preReloadMethods.isNotEmpty()) {
                    for (method in annotation.preReloadMethods) {
                        try {
                            ReflectionUtil.getDeclaredMethod(clazz, method).invoke(instance)
                        } catch (exception: Exception) {
                            throw FoException("Error while invoking pre reload method: $method in class: ${clazz.name}\n Make sure the method exists, and has no parameters", exception)
                        }
                    }
                }
            }
        }
    }

    /**
     * This method is called when the plugin is stopped, this executes the methods in the @Register annotation.
     */
    fun onPluginStop() {
        for (clazz in getClasses()) {
            if (dontReInit.containsKey(clazz.name)) {
                val instance = dontReInit[clazz.name]
                val annotation = clazz.getAnnotation(Register::class.java)

                if (annotation.stopMethods.isNotEmpty()) {
                    for (method in annotation.stopMethods) {
                        try {
                            ReflectionUtil.getDeclaredMethod(clazz, method).invoke(instance)
                        } catch (exception: Exception) {
                            throw FoException("Error while invoking stop method: $method in class: ${clazz.name}\n Make sure the method exists, and has no parameters", exception)
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the classes annotated with Register and sorts them by ascending priority, so
     * priorities 5, 1, 3 run in the order 1, 3, 5. It then drops any class whose simple name
     * matches a Feature listed in DisableFeatures on the running plugin class.
     */
    private fun getClasses(): List<Class<*>> {
        return ReflectionUtil.getClasses(plugin)
            .filter { it.isAnnotationPresent(Register::class.java) }
            .sortedBy { it.getAnnotation(Register::class.java).priority }
            .let { classes ->
                if (SimplePlugin.getInstance().javaClass.isAnnotationPresent(DisableFeatures::class.java)) {
                    val disabledFeatures = SimplePlugin.getInstance().javaClass.getAnnotation(DisableFeatures::class.java).features
                    // Matching uses the simple name only, so disabling LUA removes any class named
                    // LuaManager, whatever its package.
                    classes.filterNot { clazz -> disabledFeatures.any { it.className == clazz.name.split(".").last() } }
                } else {
                    classes
                }
            }
    }

    companion object {
        private var instance: RegisterClasses? = null

        /**
         * Creates the shared object on the first call, bound to the SimplePlugin instance at that
         * moment.
         */
        fun getInstance(): RegisterClasses {
            if (instance == null) {
                instance = RegisterClasses()
            }
            return instance!!
        }

        /**
         * Searches the kept instances by simple class name and returns the first match in
         * registration order, or null if there is none. Classes with reInitClass true are
         * therefore never found.
         */
        fun findInstance(name: String): Any? {
            for (obj in getInstance().dontReInit.values) {
                if (obj.javaClass.name.split(".").last() == name) {
                    return obj
                }
            }
            return null
        }
    }
}
