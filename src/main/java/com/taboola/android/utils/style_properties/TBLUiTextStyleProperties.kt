/*
 * Holds the style values for one text element: typeface, font size, light and dark colors, line
 * count, line spacing and start margin. Both factory methods return null, so callers must handle a
 * missing title or branding style.
 */
package com.taboola.android.utils.style_properties

import android.graphics.Typeface
import kotlin.jvm.JvmStatic

/**
 * Only lines, amountOfSpaceBetweenLines and marginStart are var, so just these can change after
 * construction; data-class equality compares all eight constructor values, name included.
 */
data class TBLUiTextStyleProperties(
    override var name: TBLUiElementName,
    val typeface: Typeface?,
    val fontSize: Float?,
    val fontLightColor: Int? = null,
    val fontDarkColor: Int? = null,
    var lines: Int? = null,
    var amountOfSpaceBetweenLines: Float? = null,
    var marginStart: Int? = null
): TBLUiStyleProperties() {

    companion object {
        /**
         * Returns null here, so callers must handle a title with no style.
         */
        @JvmStatic
        fun createStylePropertiesForTitle(
            layoutName: String,
            typeface: Typeface
        ): TBLUiTextStyleProperties? = null

        /**
         * Like the title factory, always returns null, so callers must handle branding with no
         * style.
         */
        @JvmStatic
        fun createStylePropertiesForBranding(typeface: Typeface): TBLUiTextStyleProperties? = null

    }

    /**
     * The element name and marginStart are left out of this text.
     */
    override fun toString(): String {
        return "TBLUiStyleProperties(typeface=$typeface, " +
                "fontSize=$fontSize, " +
                "fontLightColor=$fontLightColor, " +
                "fontDarkColor=$fontDarkColor " +
                "lines=$lines, " +
                "amountOfSpaceBetweenLines=$amountOfSpaceBetweenLines" +
                ")"
    }
}
