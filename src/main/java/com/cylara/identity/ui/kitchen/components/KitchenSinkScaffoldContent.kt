/*
 * Empty column-scoped composable lambda that emits nothing when it is invoked.
 */
package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val KitchenSinkScaffoldContent: @Composable ColumnScope.() -> Unit = {}
