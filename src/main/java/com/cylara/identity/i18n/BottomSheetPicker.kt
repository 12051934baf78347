/*
 * Immutable data class grouping two text strings, with value equality.
 */
package com.cylara.identity.i18n

data class BottomSheetPicker(
    val confirm: String,
    val cancel: String,
)
