/*
 * Builds the size editor, reading every shown value from a KitchenSinkSizeValues and sending edits
 * back through its callbacks. The fixed-size checkbox splits the screen. When it is on, one width
 * field and one height field appear. When it is off, separate width and height checkboxes each
 * reveal their own field. Below these, a KitchenSinkSizeGroup picker appears for each axis whose
 * flag is set.
 */
package com.cylara.identity.ui.kitchen.reusable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.cylara.identity.ui.components.input.InputChangeHandler
import com.cylara.identity.ui.kitchen.components.KitchenSinkSection
import com.cylara.identity.ui.kitchen.components.OptionPicker
import com.cylara.identity.ui.kitchen.components.SectionGroup
import com.cylara.identity.ui.kitchen.components.textInput

@Composable
fun KitchenSinkElementSizing(sizeValues: KitchenSinkSizeValues) {
    KitchenSinkSection("Size") {
        // Turning fixed size on hides the per-axis toggles below, and applySize then uses both
        // sizes whatever those flags hold.
        checked(
            label = "Has Fixed Size",
            checked = sizeValues.hasFixedSize,
            onCheckedChange = sizeValues::onFixedSizeChange
        )

        AnimatedVisibility(
            visible = sizeValues.hasFixedSize
        ) {
            Column {
                // These fields pass an empty validator, so edits reach sizeValues only through
                // onChange. They share their callbacks with the separate Width and Height fields
                // below.
                numericInput(
                    label = "Size - Width",
                    value = sizeValues.widthSize.value.toString(),
                    validator = { },
                    onChange = sizeValues::onFixedSizeWidthChanged,
                    keyboardOptions = KeyboardOptions.KitchenSinkNumericOptions
                )
                numericInput(
                    label = "Size - Height",
                    value = sizeValues.heightSize.value.toString(),
                    validator = { },
                    onChange = sizeValues::onFixedSizeHeightChanged,
                    keyboardOptions = KeyboardOptions.KitchenSinkNumericOptions
                )
            }
        }

        // Shown only while fixed size is off, so the per-axis flags can be edited only in that
        // mode.
        AnimatedVisibility(
            visible = sizeValues.hasFixedSize.not()
        ) {
            Column {
                checked(
                    label = "Has Fixed Width",
                    checked = sizeValues.hasFixedWidth,
                    onCheckedChange = sizeValues::onFixedWidthChange
                )

                AnimatedVisibility(
                    visible = sizeValues.hasFixedWidth
                ) {
                    numericInput(
                        label = "Width",
                        value = sizeValues.widthSize.value.toString(),
                        validator = { },
                        onChange = sizeValues::onFixedSizeWidthChanged,
                        keyboardOptions = KeyboardOptions.KitchenSinkNumericOptions
                    )
                }

                checked(
                    label = "Has Fixed Height",
                    checked = sizeValues.hasFixedHeight,
                    onCheckedChange = sizeValues::onFixedHeightChange
                )

                AnimatedVisibility(
                    visible = sizeValues.hasFixedHeight
                ) {
                    numericInput(
                        label = "Height",
                        value = sizeValues.heightSize.value.toString(),
                        validator = { },
                        onChange = sizeValues::onFixedSizeHeightChanged,
                        keyboardOptions = KeyboardOptions.KitchenSinkNumericOptions
                    )
                }
            }
        }

        // Needs fixed size off and at least one axis flag set. Inside it, each axis group is
        // composed only while its own flag is on, so turning width on shows both the Width field
        // above and the Width group here.
        AnimatedVisibility(
            visible = !sizeValues.hasFixedSize && !sizeValues.hasNoFixedPropertiesSet
        ) {
            Column {
                if (sizeValues.hasFixedWidth) {
                    KitchenSinkSizeGroup(
                        title = "Width",
                        size = sizeValues.widthSize,
                        index = KitchenSinkSizeValues.fixedSizeWidth,
                        onChange = sizeValues::onFixedSizeWidthChanged
                    )
                }

                if (sizeValues.hasFixedHeight) {
                    KitchenSinkSizeGroup(
                        title = "Height",
                        size = sizeValues.heightSize,
                        index = KitchenSinkSizeValues.fixedSizeHeight,
                        onChange = sizeValues::onFixedSizeHeightChanged
                    )
                }
            }
        }
    }
}

/**
 * Lets one axis choose wrap content, match parent or a fixed value. The choice lives in sizeState,
 * which is seeded from size on the first composition only, because remember has no key; later size
 * arguments do not reset it.
 */
@Composable
fun KitchenSinkSizeGroup(
    title: String,
    size: KitchenSinkSize,
    index: Int,
    onChange: (KitchenSinkSize) -> Unit,
    modifier: Modifier = Modifier
) {
    val sizeState = remember {
        mutableStateOf(size)
    }
    SectionGroup(
        title = title,
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
    ) {
        // Label for the current choice. The when needs no else branch because KitchenSinkSize is
        // sealed.
        val selection = when (sizeState.value) {
            KitchenSinkSize.MatchParent -> "Match Parent"
            KitchenSinkSize.WrapContent -> "Wrap Content"
            is KitchenSinkSize.Fixed -> "Fixed"
        }

        // The Fixed option carries index as its number. remember(onChange) builds a new handler
        // only when onChange is no longer equal to the previous one.
        OptionPicker(
            selected = sizeState.value,
            options = listOf(
                KitchenSinkSize.WrapContent to "Wrap Content",
                KitchenSinkSize.MatchParent to "Match Parent",
                KitchenSinkSize.Fixed(index) to "Fixed"
            ),
            onChange = remember(onChange) { InputChangeHandler(3, sizeState, onChange) },
            optionLabel = selection
        )
        // AnimatedVisibility keeps the field composed while it animates out, so the value uses as?
        // and falls back to an empty string once the state is no longer Fixed.
        AnimatedVisibility(
            visible = sizeState.value is KitchenSinkSize.Fixed
        ) {
            textInput(
                label = "Size in DP",
                value = (sizeState.value as? KitchenSinkSize.Fixed)?.value?.toString().orEmpty(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                onChange = remember(onChange) { InputChangeHandler(4, sizeState, onChange) }
            )
        }
    }
}
