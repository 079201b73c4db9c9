package org.mellania.insurgencesets.libs.insurgencelib.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

import org.mellania.insurgencesets.libs.insurgencelib.plugin.Feature

/**
 * Can be used to disable certain features of insurgencelib.
 * When a feature is disabled the methods that are part of that feature will be disabled.
 * These needed to be checked manually within the methods
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class DisableFeatures(
        val features: Array<Feature> = []
)
