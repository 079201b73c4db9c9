/*
 * Copies a YAML file bundled with the addon into the addon's data folder, then loads it through
 * YamlConfig. loadAddonConfig runs both steps in order: saveResource writes the file, and
 * loadConfiguration reads it with no defaults. Both steps use the addon set by
 * InsurgenceSetsAddon's constructor, so that must have run first.
 */
package org.mellania.insurgencesets.api.addon

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.max

import org.mellania.insurgencesets.libs.fo.Common
import org.mellania.insurgencesets.libs.fo.exception.FoException
import org.mellania.insurgencesets.libs.fo.settings.YamlConfig

abstract class AddonConfig : YamlConfig() {

    /**
     * With replace set to true, a file that is already on disk is kept, and the same path is then
     * loaded.
     */
    fun loadAddonConfig(from: String, to: String) {
        saveResource(InsurgenceSetsAddon.getInstance(), "", from, to, true)

        loadConfiguration(NO_DEFAULT, "addons${InsurgenceSetsAddon.getInstance().getDirectoryPath(true)}$to")
    }

    private fun saveResource(insurgenceSetsAddon: InsurgenceSetsAddon, dataFolder: String, from: String, to: String, replace: Boolean) {
        // An empty source path throws FoException instead of looking up a resource.
        if ("" != from) {
            // Classloader resource names use '/', so Windows-style separators are normalized
            // first.
            val resourcePath: String = from.replace('\\', '/')
            val input: InputStream? = getResource(insurgenceSetsAddon, resourcePath)

            if (input == null) {
                throw IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + insurgenceSetsAddon.javaClass.simpleName)
            } else {
                val outFile: File = File(insurgenceSetsAddon.dataFolder.toString() + dataFolder, to)
                // Example: "lang/en.yml" gives lastIndex 4 and outDir ".../lang"; "config.yml"
                // gives -1, which max raises to 0, so outDir is the data folder itself.
                val lastIndex: Int = to.lastIndexOf('/')
                val outDir: File = File(insurgenceSetsAddon.dataFolder.toString() + dataFolder, to.substring(0, max(lastIndex, 0)))

                if (!outDir.exists()) {
                    outDir.mkdirs()
                }

                try {
                    // The copy only happens when the target is missing, so an existing file is
                    // never overwritten.
                    if (!outFile.exists() && replace) {
                        val output = FileOutputStream(outFile)

                        val buf = ByteArray(1024)
                        var len: Int

                        // Copies in 1024-byte chunks until read reports no more bytes.
                        while (input.read(buf).also { len = it } > 0) {
                            output.write(buf, 0, len)
                        }

                        output.close()
                        input.close()
                    }
                } catch (e: IOException) {
                    // The IOException is only logged, so loadAddonConfig still goes on to load the
                    // path.
                    Common.log("Could not save ${outFile.name} to $outFile")
                }
            }
        } else {
            throw FoException("ResourcePath cannot be null or empty")
        }
    }

    private fun getResource(insurgenceSetsAddon: InsurgenceSetsAddon, filename: String): InputStream? {
        return try {
            // Uses the concrete addon class's loader, so the lookup searches that addon's own jar.
            val url = insurgenceSetsAddon.javaClass.classLoader.getResource(filename)
            if (url == null) {
                null
            } else {
                val connection = url.openConnection()
                // Disables connection caching so the stream is opened fresh instead of through a
                // cached jar handle.
                connection.useCaches = false
                connection.inputStream
            }
        } catch (e: IOException) {
            // Returning null here makes saveResource throw IllegalArgumentException.
            null
        }
    }
}
