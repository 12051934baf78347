/*
 * Collects text style values through chained setters and turns them into a
 * TBLUiTextStyleProperties when build is called. The element name is fixed at construction, each
 * setter returns the same builder, and build can be called repeatedly, each time reading the
 * current values.
 */
package com.taboola.android.utils.style_properties

import android.graphics.Typeface
import com.taboola.android.utils.TBLLogger
import java.util.Locale

open class TBLTextStylePropertiesBuilder(name: String) {

    /**
     * Stays at 0f when setFontSize is never called, while the other values stay null.
     */
    private var fontSize: Float = 0f
    private var fontLightColor: Int? = null
    private var fontDarkColor: Int? = null
    private var typeface: Typeface? = null
    private val uiName: TBLUiElementName
    private var marginStart: Int? = null
    val TAG: String get() = "TBLTextStylePropertiesBuilder"

    init {
        // Uppercasing with Locale.ROOT gives the same lookup under every device locale. A name
        // that matches no enum constant makes valueOf throw, so the error is logged and the name
        // is mapped to UNKNOWN.
        uiName = try {
            TBLUiElementName.valueOf(name.uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            TBLLogger.e(TAG, e.localizedMessage)
            TBLUiElementName.UNKNOWN
        }
    }

    open fun build(): TBLUiTextStyleProperties {
        return TBLUiTextStyleProperties(
            uiName,
            typeface,
            fontSize,
            fontLightColor,
            fontDarkColor,
            marginStart = marginStart
        )
    }

    fun setFontDarkColor(fontDarkColor: Int? = null): TBLTextStylePropertiesBuilder {
        this.fontDarkColor = fontDarkColor
        return this
    }

    fun setFontLightColor(fontLightColor: Int? = null): TBLTextStylePropertiesBuilder {
        this.fontLightColor = fontLightColor
        return this
    }

    fun setFontSize(fontSize: Float = 0f): TBLTextStylePropertiesBuilder {
        this.fontSize = fontSize
        return this
    }

    fun setMarginStart(marginStart: Int?): TBLTextStylePropertiesBuilder {
        this.marginStart = marginStart
        return this
    }

    fun setTypeface(typeface: Typeface? = null): TBLTextStylePropertiesBuilder {
        this.typeface = typeface
        return this
    }
}
