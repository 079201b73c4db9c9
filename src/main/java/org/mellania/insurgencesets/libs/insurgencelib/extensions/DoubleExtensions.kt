package org.mellania.insurgencesets.libs.insurgencelib.extensions

/**
 * Formats a double as a short string with a T, B, M or K suffix, using the given number of decimal places.
 * Values below one thousand are returned unformatted.
 * @param decimalPlaces The number of decimal places to round to.
 * @return The formatted string.
 */
fun Double.formatDouble(decimalPlaces: Int): String {
    return when {
        this >= 1_000_000_000_000 -> "${String.format("%.${decimalPlaces}f", this / 1_000_000_000_000)}T"
        this >= 1_000_000_000 -> "${String.format("%.${decimalPlaces}f", this / 1_000_000_000)}B"
        this >= 1_000_000 -> "${String.format("%.${decimalPlaces}f", this / 1_000_000)}M"
        this >= 1_000 -> "${String.format("%.${decimalPlaces}f", this / 1_000)}K"
        else -> this.toString()
    }
}
