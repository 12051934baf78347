/*
 * Converts a color resource to a lowercase "#rrggbb" string, dropping alpha.
 */
package com.cylara.identity.android.ext

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

fun colorToHex(resources: Resources, @ColorRes colorRes: Int): String {
    val colorInt = ResourcesCompat.getColor(resources, colorRes, null)
    // For example, 0xFF0000FF masks to 255, which gives "ff" and is padded to "0000ff".
    val hex = (colorInt and 0xFFFFFF).toString(16)
        .padStart(6, '0')
    return "#$hex"
}
