/*
 * One disabled release, matched on version, with its reason logged.
 */
package org.mellania.insurgencesets.libs.insurgencelib.updatesystem

data class VersionInfo(
    val id: Int,
    val productId: Int,
    val version: String,
    val reason: String
)
