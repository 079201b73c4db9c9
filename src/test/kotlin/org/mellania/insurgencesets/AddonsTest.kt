/*
 * Tests two paths that addons use. In the first, a registered FragmentGenerator receives the
 * generation settings of the set a player selected. In the second, an addon class packed into a
 * jar in the addons folder is loaded on restart and its lifecycle hooks are called. HooksAddon
 * appends each hook's name to the top-level addonHooks list, so the test can check their order.
 */
package org.mellania.insurgencesets

import java.io.File
import java.util.jar.JarEntry
import java.util.jar.JarOutputStream

import org.bukkit.entity.Player
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.mellania.insurgencesets.api.FragmentGenerator
import org.mellania.insurgencesets.api.ISetsAPI
import org.mellania.insurgencesets.api.addon.AddonConfig
import org.mellania.insurgencesets.api.addon.ISetsAddon
import org.mellania.insurgencesets.api.addon.InsurgenceSetsAddon
import org.mellania.insurgencesets.libs.fo.collection.SerializedMap

/**
 * Top-level, so it outlives the HooksAddon instances the server creates on each load.
 */
val addonHooks = mutableListOf<String>()

@ISetsAddon(name = "Addon Hooks")
class HooksAddon : InsurgenceSetsAddon() {
    override fun onAddonStart() {
        addonHooks += "start"
    }

    override fun onAddonReloadablesStart() {
        addonHooks += "reloadables"
    }

    override fun onAddonReload() {
        addonHooks += "reload"
    }

    override fun onAddonStop() {
        addonHooks += "stop"
    }
}

class AddonsTest {

    @Test
    fun `the selected set's generation settings go to the generator of its type`() {
        val given = mutableListOf<Pair<String, Int>>()
        val generator = object : FragmentGenerator("TIME", "") {
            override fun handleGeneration(player: Player, settingsMap: SerializedMap) {
                given += player.name to settingsMap.getInteger("Amount")
            }
        }
        ISetsAPI.getFragmentGeneratorManager().registerFragmentGenerator(generator)
        ISetsAPI.getCache(TestServer.player("Generating")).fragmentDataManager.setFragmentGen("Ember")
        TestServer.player("Idle")

        TestServer.run("tick 40")
        // Unregistered so that ticks in later tests no longer reach this generator.
        ISetsAPI.getFragmentGeneratorManager().unregisterFragmentGenerator(generator)
        // Expects two calls for Generating, each with Amount 5, and none for Idle, who selected no
        // set; players left over from other tests are filtered out.
        assertEquals(listOf("Generating" to 5, "Generating" to 5), given.filter { it.first in listOf("Generating", "Idle") })
    }

    @Test
    fun `an addon jar's hooks are called at start, reload and stop`() {
        val jar = File(TestServer.folder, "InsurgenceSets/addons/hooks.jar").apply { parentFile.mkdirs() }
        // The jar holds only HooksAddon's class file, copied from the test classpath.
        val entry = HooksAddon::class.java.name.replace('.', '/') + ".class"
        JarOutputStream(jar.outputStream()).use {
            it.putNextEntry(JarEntry(entry))
            it.write(javaClass.classLoader.getResource(entry)!!.readBytes())
        }

        TestServer.restart()
        TestServer.run("sets reload")
        TestServer.restart()
        jar.delete()
        // The first restart gives start and reloadables, the reload gives reload and reloadables,
        // and the second restart's disable gives stop.
        assertEquals(listOf("start", "reloadables", "reload", "reloadables", "stop"), addonHooks.take(5))

        // The asserted folder Addon-Hooks matches the annotation name "Addon Hooks" with its space
        // turned into a dash.
        val config = object : AddonConfig() {}.apply { loadAddonConfig("lang/en_US.yml", "messages.yml") }
        assertEquals("&aInsurgenceSets reloaded.", config.getString("Reloaded"))
        assertTrue(File(TestServer.folder, "InsurgenceSets/addons/Addon-Hooks/messages.yml").exists())
    }
}
