/*
 * Shows a read-only message on a rounded background filled with the theme's primary container
 * color. The text uses the matching on-primary-container color so it stays readable against that
 * fill.
 */
package com.cylara.identity.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.modifier.testTag

/**
 * A read-only view for displaying success messages.
 * This is a leaf-node component; it does not manage focus or accept user input.
 */
@Composable
fun IdentitySuccessView(
    text: String,
    modifier: Modifier = Modifier,
) {

        // The caller's modifier is applied before the background, so any size or padding it sets
        // decides the area the fill covers. The text is aligned to the start edge and centered
        // vertically.
        Box(
            modifier = modifier
                .background(
                    MaterialTheme.colorScheme.primaryContainer,
                    IdentityTheme.shapes.roundedShape
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // The 12.dp padding sits inside the filled box, so the text never touches the rounded
            // edge. The test tag is on the Text, not on the Box.
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                modifier = Modifier
                    .padding(12.dp)
                    .testTag("IdentitySuccessView")
            )
        }

}
