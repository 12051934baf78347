/*
 * Draws a small eye icon whose glyph depends on whether the password is currently shown. It has no
 * click handling of its own.
 */
package com.cylara.identity.ui.components.input

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PasswordVisibilityIcon(visiblePassword: Boolean) {
    // A visible password gets the crossed-out eye and a hidden one the open eye.
    val icon = if (visiblePassword) Icons.Filled.VisibilityOff else Icons.Filled.Visibility
    // Padding comes after size, so the 16 dp box leaves 12 by 16 dp for the glyph. The null
    // description keeps accessibility services from announcing it.
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier
            .size(16.dp)
            .padding(start = 4.dp),
    )
}
