package com.cylara.identity.ui.helpers

import androidx.compose.ui.graphics.Color

/**
 * Converts a color hex string to a Color Jetpack Compose object.
 *
 *
 * Receives both "#RRGGBB", "#RGB" and "RRGGBB" formats.
 *
 * Examples:
 * "#1976D2" → 0xFF1976D2
 * "1976D2" -> 0xFF1976D2 (without '#')
 * "#0000FF" → 0xFF0000FF
 * "#0FF" → 0xFF00FFFF
 *
 * @return The parsed Color. Returns null in case of error.
 */
fun String.hexToColor(): Color? {
    return runCatching {
        hexToColorLong()
    }.getOrNull()
}

fun String.hexToColorLong(): Color {
    // The '#' is optional, and only one leading '#' is removed.
    val cleanHex = removePrefix("#")
    val fullHex = when (cleanHex.length) {
        // Each digit is doubled and opaque alpha is prepended, so "0FF" becomes "ff00ffff".
        3 -> "ff" + cleanHex.first() + cleanHex.first() + cleanHex[1] + cleanHex[1] + cleanHex.last() + cleanHex.last()
        6 -> "ff$cleanHex"
        // Eight digits are read as ARGB with alpha first.
        8 -> cleanHex
        else -> throw IllegalArgumentException("Invalid color string")
    }
    // Parsing to Long keeps values above 0x7FFFFFFF, such as any with alpha ff, from overflowing
    // Int. Non-hex characters throw NumberFormatException.
    return Color(fullHex.toLong(16))
}
