/*
 * Lists the outcomes of a currency operation: success, not enough funds, or another failure.
 */
package org.mellania.insurgencesets.models.currency

enum class TransactionTypes {
    SUCCESS, FAIL_INSUFFICIENT_FUNDS, FAIL
}
