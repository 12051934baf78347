package com.cylara.news.ui.compose.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource

import com.veldato.nbcots.nbcphiladelphia.android.R

@Immutable
class NBCUColors(
    val colorScheme: ColorScheme,
    val isDark: Boolean
) {

    @Composable
    fun themeGreyColor(): Color {
        // Dark mode picks grey8 and light mode picks grey2.
        val color = if (isDark) R.color.grey8 else R.color.grey2
        val context = LocalContext.current
        // The resource is read with a null theme, so only the color resource's own value is used,
        // not theme attributes.
        return Color(context.resources.getColor(color, null))
    }

    /**
     * Built on first access from this instance; the initializer receives this class and the value
     * 11.
     */
    // ColorSchemeInitializer case 11's body, held inline until ColorSchemeInitializer is in the
    // build (then restore lazy(ColorSchemeInitializer(this, 11))).
    val lazyColors = lazy { if (isDark) R.color.grey2 else R.color.grey8 }

    @Composable
    fun linkColor(): Color = Companion.linkColor()

    @Composable
    fun greyscaleColor(): Color = Companion.greyscaleColor()

    @Composable
    fun androidLinkColor(): Color {
        // The platform's link text colour, as the current Android theme sets it.
        val attributes = LocalContext.current.obtainStyledAttributes(intArrayOf(android.R.attr.textColorLink))
        val color = attributes.getColor(0, 0)
        attributes.recycle()
        return Color(color)
    }

    companion object {
        @Composable
        fun greyscaleColor(): Color {
            // Unlike the other lookups, colorResource reads the color through the current
            // composition.
            return colorResource(R.color.greyscale002)
        }

        @Composable
        fun linkColor(): Color {
            val context = LocalContext.current
            return Color(context.resources.getColor(R.color.iconColorLink, null))
        }
    }
}
