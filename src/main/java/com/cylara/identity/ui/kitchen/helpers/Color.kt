package com.cylara.identity.ui.kitchen.helpers

import androidx.compose.ui.graphics.Color

// Formats a packed color value as red, green, blue and alpha hex bytes.
fun colorToHex(color: Long): String =
    Color(color.toULong()).red.toHexByte() +
    Color(color.toULong()).green.toHexByte() +
    Color(color.toULong()).blue.toHexByte() +
    Color(color.toULong()).alpha.toHexByte()

/**
 * Scales a 0..1 channel to 0..255 and pads to two hex digits, so 0.05f gives 12 and "0c"; values
 * above 1 would yield three digits.
 */
fun Float.toHexByte(): String = (this * 255).toInt().toString(16).padStart(2, '0')
