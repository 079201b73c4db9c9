/*
 * Declares how FragmentGenerator instances are registered, removed and looked up by a type string,
 * with a lookup overload that also takes a source string.
 */
package org.mellania.insurgencesets.api.contracts

import org.mellania.insurgencesets.api.FragmentGenerator

interface IFragmentGeneratorManager {
    fun registerFragmentGenerator(fragmentGenerator: FragmentGenerator)

    fun unregisterFragmentGenerator(fragmentGenerator: FragmentGenerator)

    fun findFragmentGenerator(type: String): FragmentGenerator?

    fun findFragmentGenerator(type: String, source: String): FragmentGenerator?
}
