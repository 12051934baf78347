/*
 * Supplies the Compose font families used by the identity UI, all loaded from bundled font
 * resources. The body family maps regular, light, semibold and bold faces to their weights, and
 * the brand family holds a single medium-weight face.
 */
package com.cylara.identity.android.provider

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.ui.providers.FontProvider
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * The concrete implementation of [FontProvider] for Android devices.
 */
@InternalIdentityApi
internal object AndroidFontProvider : FontProvider {

    /**
     * The regular face is declared without a weight, so Compose treats it as the normal weight.
     * Requested weights that are not listed are matched to the nearest face that is.
     */
    @Composable
    override fun bodyFontFamily() = FontFamily(
        Font(R.font.source_sans3_regular),
        Font(R.font.source_sans3_light, FontWeight.Light),
        Font(R.font.source_sans3_semi_bold, FontWeight.SemiBold),
        Font(R.font.source_sans3_bold, FontWeight.Bold)
    )

    /**
     * Only Medium is declared, so any weight requested from this family falls back to this one
     * face.
     */
    @Composable
    override fun brandFontFamily() = FontFamily(
        Font(R.font.product_sans_medium, FontWeight.Medium)
    )
}
