/*
 * Builds a kitchen-sink section as a full-width column with a padded title in medium title style
 * above the caller's content. The private builder returns a ColumnScope lambda, and the public
 * entry point invokes it inside an outer Column.
 */
package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Returns a lambda rather than drawing, so nothing composes until the lambda is invoked with a
 * ColumnScope receiver.
 */
private fun KitchenSinkSectionContent(
    title: String, content: @Composable ColumnScope.() -> Unit
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        // Caller content runs in the inner column's scope, so it stacks below the title and aligns
        // to the start.
        content()
    }
}

/** A titled section of the kitchen sink, holding the caller's controls in a column. */
@Composable
internal fun KitchenSinkSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    // Passing `this` supplies the outer Column's scope as the receiver that the returned lambda
    // needs.
    Column { KitchenSinkSectionContent(title, content)(this) }
}
