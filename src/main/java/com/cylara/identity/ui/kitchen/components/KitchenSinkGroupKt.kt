package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Column of component rows, preceded by a group title.
 *
 * @param title The human-readable title of the group.
 * @param modifier Applied to the Column wrapping the component
 * @param content The children of this component, normally other ComponentRow instances.
 */
@Composable
fun SectionGroup(
    title: String,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The caller's modifier goes only on the Column; the title always keeps its own 4dp vertical
    // and 8dp horizontal padding.
    Column(modifier = modifier) {
        Text(
            title,
            modifier = Modifier
                .padding(vertical = 4.dp)
                .padding(horizontal = 8.dp),
            style = MaterialTheme.typography.titleSmall
        )
        // Children are laid out in this Column's scope, directly below the title.
        content()
    }
}
