/*
 * Holds the product reply, which Gson fills by field name; productVersion drives the update check.
 */
package org.mellania.insurgencesets.libs.insurgencelib.updatesystem

data class Product(
    val id: Int,
    val productName: String,
    val productVersion: String,
    val productDescription: String,
    val productUpdateMessage: String,
    val productDownloadLink: String
)
