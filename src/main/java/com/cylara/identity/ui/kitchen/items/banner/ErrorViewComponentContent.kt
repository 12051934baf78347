/*
 * Content for the error view preview: it takes a box scope and draws nothing.
 */
package com.cylara.identity.ui.kitchen.items.banner

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal class ErrorViewComponentContent {
    @Composable
    operator fun invoke(scope: BoxScope) { }
}
