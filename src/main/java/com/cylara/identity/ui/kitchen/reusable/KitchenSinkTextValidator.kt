/*
 * Function object for the numeric padding fields. invoke parses the text as an Int and passes it
 * to the setter chosen by kind: 0 horizontal, 1 vertical, 2 start, anything else top. Text that is
 * not an integer is dropped without any call.
 */
package com.cylara.identity.ui.kitchen.reusable

class KitchenSinkTextValidator(private val values: KitchenSinkPaddingValues, private val kind: Int) :
    (String) -> Unit {
    override fun invoke(input: String) {
        when (kind) {
            0 -> {
                val number = input.toIntOrNull()
                if (number != null) {
                    values.onPaddingHorizontalChange(number)
                }
            }

            1 -> {
                val number = input.toIntOrNull()
                if (number != null) {
                    values.onPaddingVerticalChange(number)
                }
            }

            2 -> {
                val number = input.toIntOrNull()
                if (number != null) {
                    values.onPaddingStartChange(number)
                }
            }

            else -> {
                val number = input.toIntOrNull()
                if (number != null) {
                    values.onPaddingTopChange(number)
                }
            }
        }
    }
}
