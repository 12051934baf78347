/*
 * Draws an "or" separator: a small localized label centred between two dividers that share the
 * row's leftover width equally.
 */
package com.cylara.identity.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylara.identity.ui.providers.LocalStrings

/**
 * weight needs a RowScope receiver. Two of these in one row, each weight 1f, split the width left
 * after the label evenly.
 */
@Composable
internal fun RowScope.OrDivider() {
    HorizontalDivider(
        color = MaterialTheme.colorScheme.outlineVariant,
        modifier = Modifier
            .weight(1f),
    )
}

@Composable
fun OrDividerWithModifier(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OrDivider()
        // The 8dp side padding keeps the lines clear of the text, so a longer translated string
        // shortens both dividers.
        Text(
            text = LocalStrings.current
                .alternativeAuthentication.orGroupDivider,
            modifier = Modifier
                .padding(
                    horizontal = 8.dp,
                ),
            fontSize = 12.sp,
        )
        OrDivider()
    }
}
