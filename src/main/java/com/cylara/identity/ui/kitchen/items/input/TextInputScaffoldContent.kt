package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Preview slot of the text input kitchen sink scaffold. Composing it always fails.
 */
internal val TextInputScaffoldContent: @Composable BoxScope.() -> Unit = {
    throw NullPointerException()
}
