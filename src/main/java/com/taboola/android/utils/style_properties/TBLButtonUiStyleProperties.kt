/*
 * Style settings for a button, by default the call-to-action button, not hidden.
 */
package com.taboola.android.utils.style_properties

data class TBLButtonUiStyleProperties(
    override var name: TBLUiElementName = TBLUiElementName.CALL_TO_ACTION_BUTTON,
    val isHidden: Boolean = false
): TBLUiStyleProperties()
