package org.mellania.insurgencesets.api.addon

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Marks the class of an addon that extends [InsurgenceSetsAddon].
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ISetsAddon(
        val name: String
)
