/*
 * Registry of Currency objects by name; IArmorPiece resolves every upgrade cost through
 * getCurrency.
 */
package org.mellania.insurgencesets.api.contracts

import org.mellania.insurgencesets.models.currency.Currency

interface ICurrencyManager {

    fun registerCurrency(currency: Currency)

    fun unregisterCurrency(currency: Currency)

    fun getCurrency(name: String): Currency?

}
