/*
 * Starts the plug-in once, from a temporary plugins folder, with the update check pointed at a
 * local server that serves vendor.json. Tests use it to run console commands, get players, capture
 * printed output and poll for conditions. The plug-in, its players and the vendor data are shared
 * by every test class that uses this object, so a test that changes them must set them back.
 */
package org.mellania.insurgencesets

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files

import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin
import org.junit.jupiter.api.Assertions.assertTrue
import server.ConsoleServer
import server.VendorApi

/** The plug-in as the console server runs it, with the vendor API stand-in on localhost. */
object TestServer {
    val folder: File = Files.createTempDirectory("plugins").toFile()
    private val vendorJson = File(folder, "vendor.json")
    lateinit var plugin: JavaPlugin

    init {
        // vendor.json is written before the local server starts and before the first load, so the
        // first update check finds data.
        vendor("1.0.0", "0.9.0")
        System.setProperty("insurgencelib.vendorUrl", "http://localhost:${VendorApi.start(vendorJson, 0)}")
        restart()
    }

    fun vendor(version: String, disabledVersion: String) = vendorJson.writeText(
        """{"InsurgenceSets": {"product": {"productVersion": "$version", "productDownloadLink": "-", "productUpdateMessage": "-"},
           "disabled-versions": [{"version": "$disabledVersion", "reason": "test"}]}}"""
    )

    fun restart() {
        // The running instance is disabled first, so its stop hooks run before a fresh one loads
        // from the same folder.
        if (this::plugin.isInitialized) Bukkit.getPluginManager().disablePlugin(plugin)
        plugin = ConsoleServer.loadPlugin(javaClass.classLoader, folder)
    }

    fun run(vararg lines: String) = lines.forEach { ConsoleServer.handle(it) }

    /**
     * Joins the player through the console only if no player of that name is online, so repeated
     * calls return the same Player.
     */
    fun player(name: String): Player = Bukkit.getPlayerExact(name) ?: run("join $name").let { Bukkit.getPlayerExact(name)!! }

    fun output(block: () -> Unit): String {
        val out = System.out
        val buffer = ByteArrayOutputStream()
        // Autoflush, so everything printed reaches the buffer; the original stream comes back even
        // if block throws.
        System.setOut(PrintStream(buffer, true))
        try {
            block()
        } finally {
            System.setOut(out)
        }
        return buffer.toString()
    }

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // While polling, an exception from the condition counts as false, for up to 5 seconds in
        // 20 ms steps. The final call runs outside runCatching, so a condition that still throws
        // fails the test with its own exception.
        while (!runCatching(condition).getOrDefault(false) && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }
}
