/*
 * Adds app colors to a Material3 ColorScheme. primary and secondary read the scheme on each
 * access, while the other colors are resolved once by lazy, choosing light or dark resources by
 * isDarkMode.
 */
package com.cylara.news.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import com.veldato.nbcots.nbcphiladelphia.android.R

class NBCUColors(
    val material: ColorScheme,
    isDarkMode: Boolean
) {
    val primary: Color
        get() = material.primary

    val secondary: Color
        get() = material.secondary

    val iconColorLink by lazy {
        colorOf(R.color.iconColorLink, localResources)
    }

    val grey002 by lazy {
        colorOf(
            if (isDarkMode) R.color.grey9 else R.color.grey1,
            localResources
        )
    }

    val textFieldPlaceholder by lazy {
        colorOf(
            if (isDarkMode) R.color.secondaryDark else R.color.secondaryLight,
            localResources
        )
    }

    /**
     * Same light color as grey002; only the dark choice differs, grey8 instead of grey9.
     */
    val grey1_or_8 by lazy {
        colorOf(
            if (isDarkMode) R.color.grey8 else R.color.grey1,
            localResources
        )
    }
}
