// Replacement for Foundation's Common, ChatUtil and ReflectionUtil: the members that the plug-in calls.
package org.mellania.insurgencesets.libs.fo

import java.awt.Color
import java.io.File
import java.lang.reflect.Method
import java.util.jar.JarFile
import kotlin.math.roundToInt

import org.bukkit.command.CommandSender
import org.bukkit.plugin.java.JavaPlugin
import org.mellania.insurgencesets.libs.fo.remain.CompChatColor

object Common {
    @JvmStatic
    var tellPrefix = ""

    @JvmStatic
    fun log(vararg messages: String) = messages.forEach { println(stripColors(it)) }

    @JvmStatic
    fun logFramed(vararg messages: String) = log("-".repeat(50), *messages, "-".repeat(50))

    @JvmStatic
    fun tell(sender: CommandSender, message: String) = tellNoPrefix(sender, tellPrefix + message)

    @JvmStatic
    fun tellNoPrefix(sender: CommandSender, message: String) = sender.sendMessage(colorize(message))

    @JvmStatic
    fun colorize(message: String) = message
        .replace(Regex("&#([0-9a-fA-F]{6})")) { match -> "§x" + match.groupValues[1].map { "§$it" }.joinToString("") }
        .replace(Regex("&([0-9a-fk-orA-FK-OR])"), "§$1")

    @JvmStatic
    fun stripColors(message: String) = message.replace(Regex("(?i)[&§](#[0-9a-f]{6}|[0-9a-fk-orx])"), "")
}

object ChatUtil {
    @JvmStatic
    fun generateGradient(message: String, from: CompChatColor, to: CompChatColor) = message.mapIndexed { index, char ->
        val ratio = index.toDouble() / maxOf(1, message.length - 1)
        fun mix(start: Int, end: Int) = (start + (end - start) * ratio).roundToInt()
        CompChatColor(Color(mix(from.color.red, to.color.red), mix(from.color.green, to.color.green), mix(from.color.blue, to.color.blue))).toString() + char
    }.joinToString("")
}

object ReflectionUtil {
    @JvmStatic
    fun <T> instantiate(clazz: Class<T>): T = clazz.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

    @JvmStatic
    fun getDeclaredMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method =
        clazz.getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true }

    /** The classes of the plug-in's jar, or of its classes folder. */
    @JvmStatic
    fun getClasses(plugin: JavaPlugin) = getClasses(File(plugin.javaClass.protectionDomain.codeSource.location.toURI()), plugin.javaClass.classLoader)

    @JvmStatic
    fun getClasses(source: File, loader: ClassLoader): List<Class<*>> {
        // Reads a classes folder as well as a jar; Foundation's ReflectionUtil.getClasses reads
        // only the plug-in's jar file.
        val paths = if (source.isDirectory) {
            source.walk().map { it.relativeTo(source).invariantSeparatorsPath }.toList()
        } else {
            JarFile(source).use { jar -> jar.entries().toList().map { it.name } }
        }
        return paths.filter { it.endsWith(".class") }
            .mapNotNull { runCatching { Class.forName(it.removeSuffix(".class").replace('/', '.'), false, loader) }.getOrNull() }
    }
}
