/*
 * Returns a composable lambda that takes a BoxScope, ignores it, and throws NullPointerException
 * when run.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

fun OtcInputBoxContent() = @Composable { _: BoxScope ->
    // Composing this content always fails
    throw NullPointerException()
}
