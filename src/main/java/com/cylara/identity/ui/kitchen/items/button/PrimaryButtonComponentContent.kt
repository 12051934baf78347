/*
 * Content for the primary button preview: it takes a box scope and emits no UI at all.
 */
package com.cylara.identity.ui.kitchen.items.button

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal class PrimaryButtonComponentContent {
    @Composable
    operator fun invoke(scope: BoxScope) { }
}
