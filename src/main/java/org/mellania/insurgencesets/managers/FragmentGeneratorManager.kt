/*
 * Keeps fragment generators in registration order. A lookup returns the first match by type, or by
 * type and source, and null when none matches. Registering an equal generator twice keeps both
 * entries, and unregistering removes only the first.
 */
package org.mellania.insurgencesets.managers

import org.mellania.insurgencesets.api.FragmentGenerator
import org.mellania.insurgencesets.api.contracts.IFragmentGeneratorManager

class FragmentGeneratorManager : IFragmentGeneratorManager {

    private val fragmentGenerators = mutableListOf<FragmentGenerator>()

    override fun registerFragmentGenerator(fragmentGenerator: FragmentGenerator) {
        fragmentGenerators += fragmentGenerator
    }

    override fun unregisterFragmentGenerator(fragmentGenerator: FragmentGenerator) {
        fragmentGenerators -= fragmentGenerator
    }

    override fun findFragmentGenerator(type: String) = fragmentGenerators.find { it.generatorType == type }

    override fun findFragmentGenerator(type: String, source: String) =
        fragmentGenerators.find { it.generatorType == type && it.generatorSource == source }
}
