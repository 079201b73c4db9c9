package org.mellania.insurgencesets.libs.insurgencelib.extensions

import java.io.File

/**
 * Returns a YamlFile object for the file.
 *
 * @param path the directory to prepend to the file name, or null to use the file name alone
 * @return a YamlFile object for the file
 */
fun File.toYamlFile(path: String? = null) = if (path == null) {
    YamlFile(name)
} else {
    YamlFile(path + File.separator + name)
}
