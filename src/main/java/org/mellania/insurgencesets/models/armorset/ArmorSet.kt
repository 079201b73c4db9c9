/*
 * An armor set whose settings are read from its YAML file once, when the object is made. The piece
 * manager, fragment and menu items are built from that data at construction.
 */
package org.mellania.insurgencesets.models.armorset

import org.mellania.insurgencesets.api.contracts.IArmorSet
import org.mellania.insurgencesets.api.contracts.IFragment
import org.mellania.insurgencesets.data.ArmorSetMenuItem
import org.mellania.insurgencesets.data.FragmentMenuItem
import org.mellania.insurgencesets.libs.fo.settings.YamlConfig
import org.mellania.insurgencesets.models.armorpiece.ArmorPieceManager
import org.mellania.insurgencesets.models.fragment.Fragment

/**
 * An armor set, read from armorsets/<name>.yml.
 */
class ArmorSet(override val name: String) : YamlConfig(), IArmorSet {

    /**
     * This init block must come before the property initializers, which read the loaded file.
     * Kotlin runs them in declaration order.
     */
    init {
        loadConfiguration("armorsets/$name.yml", "armorsets/$name.yml")
    }

    override var fragmentGeneration = getMap("Fragment_Generation")

    override var fragment: IFragment = Fragment(name, getMap("Fragment"))

    override val armorPieceManager = ArmorPieceManager(getMap("Pieces"))

    val menuItem = ArmorSetMenuItem.deserialize(getMap("Menu_Item"))

    val fragmentMenuItem = FragmentMenuItem.deserialize(getMap("Fragment_Menu_Item"))
}
