// Replacement for Foundation's YamlConfig and Lang: YAML files in the plug-in's data folder, through SnakeYAML.
package org.mellania.insurgencesets.libs.fo.settings

import java.io.File

import org.mellania.insurgencesets.libs.fo.collection.SerializedMap
import org.mellania.insurgencesets.libs.fo.model.ConfigSerializable
import org.mellania.insurgencesets.libs.fo.plugin.SimplePlugin
import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.Yaml

open class YamlConfig {
    private lateinit var file: File
    private var root = SerializedMap()

    /**
     * save() ignores this and writes no comments, because SnakeYAML load and dump drop them, while
     * Foundation keeps the file's comments when it is true.
     */
    open fun saveComments() = true

    /** Loads [to] from the data folder, copied first from the plug-in's resource [from] when it is missing. */
    fun loadConfiguration(from: String?, to: String) {
        file = File(SimplePlugin.getInstance().dataFolder, to)
        if (from != null && !file.exists()) {
            file.parentFile.mkdirs()
            SimplePlugin.getInstance().javaClass.getResourceAsStream("/$from")!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        root = SerializedMap.of(if (file.exists()) Yaml().load<Any?>(file.readText()) else null)
    }

    fun getMap(path: String) = path.split(".").filter(String::isNotEmpty).fold(root) { map, key -> map.getMap(key) }

    fun getString(path: String) = getMap(path.substringBeforeLast(".", "")).getString(path.substringAfterLast("."))

    fun <T> getList(path: String, type: Class<T>) = getMap(path.substringBeforeLast(".", "")).getList(path.substringAfterLast("."), type)

    fun set(path: String, value: Any?) = root.put(path, value)

    fun save() {
        file.parentFile.mkdirs()
        file.writeText(Yaml(DumperOptions().apply { defaultFlowStyle = DumperOptions.FlowStyle.BLOCK }).dump(plain(root)))
    }

    private fun plain(value: Any?): Any? = when (value) {
        is SerializedMap -> value.asMap().mapValues { plain(it.value) }
        is ConfigSerializable -> plain(value.serialize())
        is Iterable<*> -> value.map { plain(it) }
        is Enum<*> -> value.name
        else -> value
    }

    companion object {
        @JvmField
        val NO_DEFAULT: String? = null
    }
}

/** The plug-in's messages, from its language file lang/en_US.yml. */
object Lang {
    private var config: YamlConfig? = null

    fun reload() {
        config = null
    }

    @JvmStatic
    fun of(path: String) = (config ?: YamlConfig().apply { loadConfiguration("lang/en_US.yml", "lang/en_US.yml") }.also { config = it }).getString(path)
}
