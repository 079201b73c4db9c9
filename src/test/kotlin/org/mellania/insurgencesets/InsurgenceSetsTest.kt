/*
 * Tests start-up and reload of the plug-in: the banner printed on restart, the instances
 * RegisterClasses creates, and the reload event. It also tests the update check against the vendor
 * JSON that TestServer serves, including how versions are compared and how a disabled version is
 * handled.
 */
package org.mellania.insurgencesets

import org.bukkit.plugin.PluginDescriptionFile
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.mellania.insurgencesets.api.events.ISetsReloadEvent
import org.mellania.insurgencesets.libs.insurgencelib.models.EventListener
import org.mellania.insurgencesets.libs.insurgencelib.plugin.RegisterClasses
import org.mellania.insurgencesets.libs.insurgencelib.updatesystem.CheckForUpdate

class InsurgenceSetsTest {

    @Test
    fun `start prints the banner and makes the Register classes`() {
        // Only output printed during the restart is captured.
        val output = TestServer.output { TestServer.restart() }
        assertTrue("InsurgenceSets by Northbridge Studio" in output && "Version: 1.0.0" in output, output)
        assertTrue(RegisterClasses.findInstance("CheckForUpdate") is CheckForUpdate)
    }

    @Test
    fun `reload runs the reload methods and fires the reload event`() {
        TestServer.vendor("2.0.0", "0.9.0")
        var fired = 0
        val listener = EventListener(ISetsReloadEvent::class.java) { fired++ }
        TestServer.run("sets reload")
        // Removed before the assert so reloads in later tests do not count.
        listener.unregister()
        assertEquals(1, fired)
        val check = RegisterClasses.findInstance("CheckForUpdate") as CheckForUpdate
        // Polled because the fetched version shows up only after the reload command has returned.
        TestServer.waitFor { check.product.productVersion == "2.0.0" }
    }

    @Test
    fun `the update check compares version parts as numbers`() {
        val installed = TestServer.plugin.description
        // The installed version becomes 1.9.0. Compared as text, "9" ranks above "1", so 1.9.0
        // would seem newer than 1.10.0. Compared as numbers, 10 is above 9, so only a numeric
        // comparison prints the update notice.
        TestServer.plugin.description = with(installed) { PluginDescriptionFile(name, "1.9.0", main, authors, website) }
        TestServer.vendor("1.10.0", "0.9.0")
        val check = RegisterClasses.findInstance("CheckForUpdate") as CheckForUpdate
        val output = TestServer.output {
            TestServer.run("sets reload")
            TestServer.waitFor { check.product.productVersion == "1.10.0" }
            // Gives the update notice time to print after the version is seen, before output
            // capture ends.
            Thread.sleep(300)
        }
        TestServer.plugin.description = installed
        assertTrue("Your version: 1.9.0" in output, output)
    }

    @Test
    fun `a disabled version disables the plug-in`() {
        // The installed 1.0.0 is listed as disabled, so the check turns the plug-in off. The
        // vendor data is then reset and the server restarted, so later tests get an enabled
        // plug-in.
        TestServer.vendor("1.0.0", "1.0.0")
        TestServer.run("sets reload")
        TestServer.waitFor { !TestServer.plugin.isEnabled }
        TestServer.vendor("1.0.0", "0.9.0")
        TestServer.restart()
    }
}
