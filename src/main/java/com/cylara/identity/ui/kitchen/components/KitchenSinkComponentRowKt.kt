package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Helper function to generate a row of related options for a specific component type.
 *
 * @param title The human-readable component name.
 * @param description The description of the component class.
 * @param modifier Modifier to be applied to the component.
 * @param content The controls shown after the title and description.
 */
@Composable
fun ComponentRow(
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier,
    trailing: @Composable () -> Unit
) {
    // The caller's modifier is applied after fillMaxWidth and before the padding, so the padding
    // and the 48dp minimum height always wrap whatever the caller adds.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .heightIn(min = 48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets the text take all width left over after content is measured, so long
        // titles wrap instead of pushing the controls off the row.
        TitleSubtitleColumn(title.orEmpty(), subtitle, Modifier.weight(1f))

        trailing()
    }
}

@Composable
fun TitleSubtitleColumn(title: String, subtitle: String?, modifier: Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center) {
        Text(title, style = MaterialTheme.typography.titleSmall)
        // A null subtitle adds no second Text, leaving only the title centred vertically.
        subtitle?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
    }
}
