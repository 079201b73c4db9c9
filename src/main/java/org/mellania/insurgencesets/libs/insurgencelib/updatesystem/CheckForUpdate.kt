/*
 * Asks the vendor's product API about this plugin and reacts to the two replies. startCheck is
 * named by the Register annotation for both init and reload, and it sends two requests. The first
 * reply is parsed into a Product, and a framed update notice is logged when that version orders
 * above the running one. The second reply is parsed into a VersionInfo list. If the running
 * version appears in that list, its reason is logged and the plugin is disabled.
 */
package org.mellania.insurgencesets.libs.insurgencelib.updatesystem

import com.google.gson.Gson
import org.bukkit.Bukkit
import org.mellania.insurgencesets.libs.fo.Common
import org.mellania.insurgencesets.libs.fo.plugin.SimplePlugin
import org.mellania.insurgencesets.libs.insurgencelib.annotations.Register
import org.mellania.insurgencesets.libs.insurgencelib.builders.restRequestBuilder

@Register(reInitClass = false, initMethods = ["startCheck"], reloadMethods = ["startCheck"])
class CheckForUpdate {

    /**
     * Set only when the product reply is parsed. Reading it before then throws, as with any
     * unassigned lateinit property.
     */
    lateinit var product: Product

    /**
     * Empty until the disabled-versions reply is parsed, and each reply replaces the whole list.
     */
    var versionInfos: List<VersionInfo> = listOf()

    // The vendor's address; the setting insurgencelib.vendorUrl points it elsewhere.
    private val vendorUrl = System.getProperty("insurgencelib.vendorUrl", "https://plugin-vendor.example")

    private fun startCheck() {
        checkForUpdate()
        loadDisabledVersions()
    }

    private fun checkForUpdate() {
        restRequestBuilder {
            url = "$vendorUrl/api/products/${SimplePlugin.getNamed()}"
            request {
                product = Gson().fromJson(it, Product::class.java)
                val productVersion = product.productVersion
                val version = SimplePlugin.getVersion()
                // The padded keys compare as strings. Newest 1.10 against running 1.9 gives
                // 0000000001.0000000010 over 0000000001.0000000009, so the notice is logged.
                if (productVersion.versionKey() > version.versionKey()) {
                    awaitUpdateInfo(true)
                } else {
                    awaitUpdateInfo(false)
                }
            }
        }
    }

    private fun loadDisabledVersions() {
        restRequestBuilder {
            url = "$vendorUrl/api/products/${SimplePlugin.getNamed()}/disabled-versions"
            request {
                versionInfos = Gson().fromJson(it, Array<VersionInfo>::class.java).toList()
                awaitDisabledInfo()
            }
        }
    }

    private fun awaitDisabledInfo() {
        if (versionInfos.isNotEmpty()) {
            // This needs an exact string match with the running version, so 1.0 does not match
            // 1.0.0.
            val versionInfo = versionInfos.find { it.version == SimplePlugin.getVersion() }
            if (versionInfo != null) {
                Common.logFramed(
                    "Your version of ${SimplePlugin.getNamed()} has been disabled",
                    "Reason: ${versionInfo.reason}",
                    "Please update to the latest version."
                )
                Bukkit.getPluginManager().disablePlugin(SimplePlugin.getInstance())
            }
        }
    }

    // Pads each part so that versions compare by number: 1.10 is newer than 1.9.
    private fun String.versionKey() = split(".").joinToString(".") { it.padStart(10, '0') }

    private fun awaitUpdateInfo(outdated: Boolean) {
        if (outdated) {
            Common.logFramed(
                "Your version of ${SimplePlugin.getNamed()} is outdated!",
                "Newest version: ${product.productVersion}",
                "Your version: ${SimplePlugin.getVersion()}",
                "Download latest version here: ${product.productDownloadLink}",
                "Update Information:",
                product.productUpdateMessage
            )
        }
    }

}
