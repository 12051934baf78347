package com.cylara.identity.ui.components.input

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylara.identity.ui.IdentityTheme

@Composable
fun ValidationIcon() {
    // Decorative error marker with no content description, tinted with the theme's error color and
    // sized 20dp.
    Icon(
        modifier = Modifier.size(20.dp),
        imageVector = Icons.Filled.Cancel,
        contentDescription = null,
        tint = IdentityTheme.colors.error.color
    )
}
