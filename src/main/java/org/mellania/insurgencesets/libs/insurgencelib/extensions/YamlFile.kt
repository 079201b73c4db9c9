package org.mellania.insurgencesets.libs.insurgencelib.extensions

import org.mellania.insurgencesets.libs.fo.settings.YamlConfig

/**
 * A simple yaml file that does not save comments
 * @param path String of the path to the file
 */
class YamlFile(path: String) : YamlConfig() {

    init {
        loadConfiguration(NO_DEFAULT, path)
    }

    override fun saveComments(): Boolean = false
}
