/*
 * Builds the padding editor: a checkbox for the enabled flag, then a symmetrical group and a
 * directional group of numeric fields. Each field shows the current value from
 * KitchenSinkPaddingValues and turns typed text into an Int before calling the matching setter.
 * Text that does not parse, such as an empty field or "1.5", calls nothing, so the shown value
 * stays as it was.
 */
package com.cylara.identity.ui.kitchen.reusable

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import com.cylara.identity.ui.kitchen.components.KitchenSinkSection
import com.cylara.identity.ui.kitchen.components.SectionGroup

@Composable
fun KitchenSinkElementPadding(values: KitchenSinkPaddingValues) {
    KitchenSinkSection(title = "Padding") {
        checked("Has Padding", values.paddingEnabled, values::onPaddingEnabledChange)

        SectionGroup(title = "Symmetrical Padding") {
            // Validator kinds 0 and 1 go to the horizontal and vertical setters. A nonzero
            // horizontal value makes applyPadding use this group and ignore all four directional
            // fields.
            numericInput(
                label = "Horizontal Padding",
                value = values.paddingHorizontal.toString(),
                validator = KitchenSinkTextValidator(values, 0),
                keyboardOptions = KeyboardOptions.KitchenSinkNumericOptions
            )
            numericInput(
                label = "Vertical Padding",
                value = values.paddingVertical.toString(),
                validator = KitchenSinkTextValidator(values, 1),
                keyboardOptions = KeyboardOptions.KitchenSinkNumericOptions
            )
        }

        SectionGroup(title = "Directional Padding") {
            // Kinds 2 and 3 go to the start and top setters. These four directional fields take
            // effect only while horizontal padding is 0.
            numericInput(
                label = "Padding-Start (Left)",
                value = values.paddingStart.toString(),
                validator = KitchenSinkTextValidator(values, 2),
                keyboardOptions = KeyboardOptions.KitchenSinkNumericOptions
            )
            numericInput(
                label = "Padding-Top",
                value = values.paddingTop.toString(),
                validator = KitchenSinkTextValidator(values, 3),
                keyboardOptions = KeyboardOptions.KitchenSinkNumericOptions
            )
            // End and bottom parse inline with the same rule as KitchenSinkTextValidator, whose
            // kinds cover only the other four fields.
            numericInput(
                label = "Padding-End (Right)",
                value = values.paddingEnd.toString(),
                validator = { input ->
                    val number = input.toIntOrNull()
                    if (number != null) {
                        values.onPaddingEndChange(number)
                    }
                },
                keyboardOptions = KeyboardOptions.KitchenSinkNumericOptions
            )
            numericInput(
                label = "Padding-Bottom",
                value = values.paddingBottom.toString(),
                validator = { input ->
                    val number = input.toIntOrNull()
                    if (number != null) {
                        values.onPaddingBottomChange(number)
                    }
                },
                keyboardOptions = KeyboardOptions.KitchenSinkNumericOptions
            )
        }
    }
}
