package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Kitchen Sink row with a title, a subtitle and a trailing chevron that reacts to clicks.
 *
 * @param title Row title text.
 * @param subtitle Row subtitle text.
 * @param onClick Invoked when the row is clicked.
 */
@Composable
fun KitchenSinkClickable(title: String, subtitle: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The whole row is the click target, not only the chevron, since clickable wraps the row
    // modifier. The chevron is shared as a lambda constant.
    ComponentRow(
        title = title,
        subtitle = subtitle,
        modifier = modifier.clickable(
            onClick = { onClick() }
        ),
        trailing = KitchenSinkClickableIcon
    )
}
