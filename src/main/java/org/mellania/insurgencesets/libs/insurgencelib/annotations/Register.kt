package org.mellania.insurgencesets.libs.insurgencelib.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Marks a class to be registered and initialized.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Register(
        /**
         * The priority at which the class should be initialized.
         * This is used to determine the order of initialization.
         *
         * @return the priority of the class.
         */
        val priority: Int = 0,
        /**
         * A boolean that determines if the class should be re-initialized
         * when the plugin is reloaded.
         *
         * @return whether the class should be re-initialized
         */
        val reInitClass: Boolean = true,
        /**
         * An array of method names that should be called when the class
         * is initialized.
         *
         * @return the array of method names.
         */
        val initMethods: Array<String> = [],
        /**
         * An array of method names that should be called before the class
         * is reloaded.
         *
         * @return the array of method names.
         */
        val preReloadMethods: Array<String> = [],
        /**
         * An array of method names that should be called when the class
         * is reloaded.
         *
         * @return the array of method names.
         */
        val reloadMethods: Array<String> = [],
        /**
         * An array of method names that should be called when the class
         * is stopped.
         *
         * @return the array of method names.
         */
        val stopMethods: Array<String> = []
)
