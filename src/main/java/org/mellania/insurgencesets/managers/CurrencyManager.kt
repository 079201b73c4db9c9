/*
 * Registry of currencies by exact, case-sensitive name. Registering a name again replaces the
 * earlier currency, and unregistering removes whatever currency is held under that name.
 */
package org.mellania.insurgencesets.managers

import org.mellania.insurgencesets.api.contracts.ICurrencyManager
import org.mellania.insurgencesets.models.currency.Currency

class CurrencyManager : ICurrencyManager {

    private val currencies = mutableMapOf<String, Currency>()

    override fun registerCurrency(currency: Currency) {
        currencies[currency.name] = currency
    }

    override fun unregisterCurrency(currency: Currency) {
        currencies.remove(currency.name)
    }

    override fun getCurrency(name: String) = currencies[name]
}
