package com.taboola.android.utils.style_properties

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import kotlin.jvm.JvmStatic

/**
 * Holds static helpers for applying style properties to text views and for looking them up by
 * element. Every function here ignores its arguments: the setters do nothing and return Unit, and
 * the lookup, default-creation and theme-color functions always return null, so callers must
 * handle a null result.
 */
class TBLUiStylePropertiesUtils {
    companion object {
        /**
         * Exposed as a static method so Java code can call it without the Companion reference.
         */
        @JvmStatic
        fun setStylePropertiesToTextView(
            layoutName: String,
            textView: TextView,
            stylePropertiesForCurrentTextView: TBLUiTextStyleProperties?
        ) = Unit

        fun getStylePropertiesForElement(
            uiName: TBLUiElementName,
            arrayOfStyleProperties: Array<TBLUiStyleProperties?>?
        ): TBLUiStyleProperties? = null

        private fun setTitleRelatedStylePropertiesForTextView(
            view: TextView,
            lines: Int?,
            amountOfSpaceBetweenLines: Float?,
            stylePropertiesForCurrentTextView: TBLUiTextStyleProperties?,
            layoutName: String?
        ) = Unit

        private fun setFontSizeForTextView(
            textView: TextView,
            fontSize: Float?,
            stylePropertiesForCurrentTextView: TBLUiTextStyleProperties?,
            specificLayoutName: String
        ) = Unit

        private fun setFontColorForTextView(view: TextView, fontColor: Int?) = Unit

        private fun setTypefaceForTextView(view: TextView, tf: Typeface?) = Unit

        private fun createDefaultStylePropertiesForTextView(
            textView: TextView,
            layoutName: String
        ): TBLUiTextStyleProperties? = null

        /**
         * Returns null for any context, mode and color pair.
         */
        fun resolveThemeColor(context: Context, isDarkMode: Boolean, pairColor: Pair<Int, Int>): Int? = null
    }
}
