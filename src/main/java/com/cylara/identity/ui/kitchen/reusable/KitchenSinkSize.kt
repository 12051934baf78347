/*
 * Size choices: match parent, wrap content, or a fixed integer value.
 */
package com.cylara.identity.ui.kitchen.reusable

sealed class KitchenSinkSize {
    object MatchParent: KitchenSinkSize()
    object WrapContent: KitchenSinkSize()
    data class Fixed(val value: Int): KitchenSinkSize()
}
